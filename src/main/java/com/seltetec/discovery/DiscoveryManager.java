/*
 * Records a player's animal kill and turns first-time finds into announcements. handleKill updates
 * the player's in-memory stats from StatsManager, queues them for asynchronous saving, checks
 * whether this animal, rarity and golden combination is new, and only then shows the configured
 * title, chat line, sound and firework. Reward checks run last so they see counts that include
 * this kill. The plugin instance is the only state held, used to reach the stats, config and
 * reward managers.
 */
package com.seltetec.discovery;

import com.seltetec.SelteTecPlugin;
import com.seltetec.animal.SupportedAnimal;
import com.seltetec.config.ConfigManager;
import com.cryptomorin.xseries.XSound;
import com.seltetec.rarity.Rarity;
import com.seltetec.stats.PlayerData;
import com.seltetec.stats.StatsManager;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;

public class DiscoveryManager {

    private final SelteTecPlugin plugin;

    public DiscoveryManager(SelteTecPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Handles a kill event: updates stats and triggers discovery if first time.
     */
    public void handleKill(Player player, SupportedAnimal animal, Rarity rarity, boolean golden) {
        StatsManager statsMgr = this.plugin.getStatsManager();
        PlayerData data = statsMgr.getPlayerData(player.getUniqueId());

        data.incrementKill(animal.name(), rarity.name());
        data.setLastKillTime(System.currentTimeMillis());
        // Golden kills also bump a separate counter; the kill above is recorded either way.
        if (golden) data.getGoldenFound().incrementAndGet();

        // Update highest rarity
        String currentHighest = data.getHighestRarity();
        if (isHigherRarity(rarity, currentHighest)) {
            data.setHighestRarity(rarity.name());
        }

        // Persist stats async
        statsMgr.persistAsync(player.getUniqueId());

        // Check for discovery
        String discoveryKey = animal.name() + ":" + rarity.name() + ":" + golden;
        if (!data.isDiscovered(discoveryKey)) {
            // Marking the key before announcing means a second kill of the same combination never
            // announces twice; the discovery is saved through its own persist call.
            data.addDiscovery(discoveryKey);
            statsMgr.persistDiscoveryAsync(player.getUniqueId(), discoveryKey);
            this.announceDiscovery(player, animal, rarity, golden);
        }

        // Check rewards
        this.plugin.getRewardManager().checkRewards(player, data, animal);
    }

    private boolean isHigherRarity(Rarity newRarity, String currentHighest) {
        // A missing or NONE record, in any letter case, is always replaced by the kill's rarity.
        if (currentHighest == null || currentHighest.equalsIgnoreCase("NONE")) return true;

        try {
            Rarity current = Rarity.valueOf(currentHighest);
            // A strictly greater tier is required, so a kill of equal tier leaves the stored name
            // unchanged.
            return newRarity.getTier() > current.getTier();
        } catch (IllegalArgumentException e) {
            // A stored name that matches no Rarity constant is treated as lower and overwritten.
            return true;
        }
    }

    private void announceDiscovery(Player player, SupportedAnimal animal, Rarity rarity, boolean golden) {
        ConfigManager configManager = this.plugin.getConfigManager();
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("animal", animal.getProperName());
        // Only the first letter stays upper case, e.g. ABC_DEF becomes Abc_def.
        placeholders.put("rarity", this.capitalize(rarity.name()));
        placeholders.put("stars", rarity.getStars());
        placeholders.put("golden", golden ? configManager.getGoldenPrefix() : "");
        // Title
        if (configManager.getConfig().getBoolean("discovery.title", true)) {
            // Timings are in ticks: half a second fade-in, three seconds on screen, one second
            // fade-out.
            player.sendTitle(
                    configManager.getMessage("discovery.title-text", placeholders),
                    configManager.getMessage("discovery.subtitle-text", placeholders),
                    10, 60, 20
            );
        }
        // Chat
        if (configManager.getConfig().getBoolean("discovery.chat", true)) {
            player.sendMessage(configManager.getMessage("discovery.chat-text", placeholders));
        }
        // Sound
        if (configManager.getConfig().getBoolean("discovery.sound", true)) {
            String soundName = configManager.getConfig().getString("discovery.sound-name", "ENTITY_PLAYER_LEVELUP");
            // An unrecognised sound name matches nothing and the sound is skipped without an
            // error.
            XSound.matchXSound(soundName).ifPresent(sound -> {
                sound.play(player);
            });
        }
        // Firework
        if (configManager.getConfig().getBoolean("discovery.firework", false)) {
            spawnFirework(player.getLocation());
        }
    }

    private String capitalize(String str) {
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }

    private void spawnFirework(Location loc) {
        // A location without a world cannot spawn an entity, so nothing happens.
        if (loc.getWorld() == null) return;

        Firework fw = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK_ROCKET);
        FireworkMeta meta = fw.getFireworkMeta();
        meta.addEffect(FireworkEffect.builder()
                .withColor(Color.YELLOW)
                .with(FireworkEffect.Type.BURST)
                .flicker(true)
                .build());
        // Power 1 gives a short flight before the single yellow flickering burst.
        meta.setPower(1);
        fw.setFireworkMeta(meta);
    }
}
