/*
 * Scales the loot of tagged animals a player kills. The rarity, animal and golden tags come from
 * the dying entity's persistent data. Drops and xp are multiplied by the rarity's factors, and
 * also by the golden ones when golden. The rarity's death sound then plays at the body, and the
 * kill goes on to the discovery manager.
 */
package com.seltetec.listener;

import com.cryptomorin.xseries.XSound;
import com.seltetec.SelteTecPlugin;
import com.seltetec.animal.SupportedAnimal;
import com.seltetec.rarity.GoldenConfig;
import com.seltetec.rarity.Rarity;
import com.seltetec.rarity.RarityConfig;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Multiplies the loot and xp of rarity animals a player kills, and counts the kill.
 */
public class DeathListener implements Listener {

    private final SelteTecPlugin plugin;

    public DeathListener(SelteTecPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        LivingEntity entity = event.getEntity();
        Player killer = entity.getKiller();
        PersistentDataContainer pdc = entity.getPersistentDataContainer();
        String rarityName = pdc.get(this.plugin.getRarityKey(), PersistentDataType.STRING);
        // Untagged entities and deaths without a player killer keep their vanilla drops.
        if (killer == null || rarityName == null) return;

        Rarity rarity = Rarity.valueOf(rarityName);
        SupportedAnimal animal = SupportedAnimal.valueOf(pdc.get(this.plugin.getAnimalKey(), PersistentDataType.STRING));
        Byte goldenTag = pdc.get(this.plugin.getGoldenKey(), PersistentDataType.BYTE);
        // Only a stored byte of 1 counts; a missing tag or any other byte means not golden.
        boolean golden = goldenTag != null && goldenTag == 1;
        RarityConfig rc = this.plugin.getRarityManager().getConfig(rarity);
        GoldenConfig gc = this.plugin.getRarityManager().getGoldenConfig();

        this.plugin.getLootManager().multiplyDrops(event.getDrops(),
                rc.getLootMultiplier() * (golden ? gc.getLootMultiplier() : 1.0));
        // Rounded to the nearest whole point: 5 xp with multipliers 1.5 and 1.0 gives 7.5, stored
        // as 8.
        event.setDroppedExp((int) Math.round(event.getDroppedExp() * rc.getXpMultiplier() * (golden ? gc.getXpMultiplier() : 1.0)));
        // An unknown sound name plays nothing.
        XSound.matchXSound(rc.getDeathSound()).ifPresent(sound -> sound.play(entity.getLocation()));

        this.plugin.getDiscoveryManager().handleKill(killer, animal, rarity, golden);
    }
}
