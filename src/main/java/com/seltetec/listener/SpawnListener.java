/*
 * Gives a supported animal a rarity and a golden flag when it spawns, then scales its speed and
 * health and sets its glow, name, name visibility and spawn sound. onCreatureSpawn first drops
 * unsupported or disabled animals, blacklisted worlds and entities that already have a rarity. It
 * then writes the animal key and asks isAllowed whether this spawn reason may roll. Only after
 * that does it roll through RarityManager and apply the results. multiply scales one attribute's
 * base value and returns the instance, so max health can also be copied into current health.
 */
package com.seltetec.listener;

import com.cryptomorin.xseries.XAttribute;
import com.cryptomorin.xseries.XSound;
import com.seltetec.SelteTecPlugin;
import com.seltetec.animal.SupportedAnimal;
import com.seltetec.config.ConfigManager;
import com.seltetec.config.NameVisibility;
import com.seltetec.rarity.GoldenConfig;
import com.seltetec.rarity.Rarity;
import com.seltetec.rarity.RarityConfig;
import com.seltetec.rarity.RarityManager;

import java.util.Optional;

import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Gives supported animals a rarity when they spawn, as the config allows.
 */
public class SpawnListener implements Listener {

    private final SelteTecPlugin plugin;

    public SpawnListener(SelteTecPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        LivingEntity entity = event.getEntity();
        ConfigManager config = this.plugin.getConfigManager();
        Optional<SupportedAnimal> animalOpt = SupportedAnimal.fromEntityType(entity.getType());
        // An empty Optional means the entity type has no SupportedAnimal, so nothing is written to
        // the entity.
        if (animalOpt.isEmpty() || !config.isAnimalEnabled(animalOpt.get())) return;
        if (config.getBlacklistedWorlds().contains(entity.getWorld().getName())) return;
        PersistentDataContainer pdc = entity.getPersistentDataContainer();
        // A stored rarity means the entity was rated before, and returning here keeps its
        // multipliers from being applied a second time.
        if (pdc.has(this.plugin.getRarityKey(), PersistentDataType.STRING)) return;
        // The animal key marks it as rolled, so the periodic task in SelteTecPlugin doesn't roll it again
        pdc.set(this.plugin.getAnimalKey(), PersistentDataType.STRING, animalOpt.get().name());
        // The animal key is already written, so an animal whose spawn reason or chance fails stays
        // plain and is never rolled afterwards either.
        if (!this.isAllowed(event.getSpawnReason(), config)) return;

        SupportedAnimal animal = animalOpt.get();
        RarityManager rm = this.plugin.getRarityManager();
        Rarity rarity = rm.rollRarity();
        boolean golden = rm.rollGolden();
        RarityConfig rc = rm.getConfig(rarity);
        GoldenConfig gc = rm.getGoldenConfig();

        pdc.set(this.plugin.getRarityKey(), PersistentDataType.STRING, rarity.name());
        pdc.set(this.plugin.getGoldenKey(), PersistentDataType.BYTE, (byte) (golden ? 1 : 0));

        // Golden multipliers stack on the rarity ones as a product: a rarity speed of 1.5 with a
        // golden 2.0 makes the base speed 3.0 times larger.
        this.multiply(entity, XAttribute.MOVEMENT_SPEED, rc.getSpeedMultiplier() * (golden ? gc.getSpeedMultiplier() : 1.0));
        AttributeInstance maxHealth = this.multiply(entity, XAttribute.MAX_HEALTH,
                rc.getHealthMultiplier() * (golden ? gc.getHealthMultiplier() : 1.0));
        // Raising max health leaves current health at its old value, so it is set to the new
        // maximum; an entity without the attribute skips this.
        if (maxHealth != null) entity.setHealth(maxHealth.getValue());

        entity.setGlowing(rc.isGlow() || (golden && gc.isGlow()));
        entity.setCustomName(this.plugin.getNamingManager().buildName(animal, rarity, golden, rc, gc));
        // The name is always set, but it is shown at all times only when visibility is ALWAYS.
        entity.setCustomNameVisible(config.getNameVisibility() == NameVisibility.ALWAYS);

        // A sound name that matches nothing gives an empty Optional, and no sound plays.
        XSound.matchXSound(golden ? gc.getSpawnSound() : rc.getSpawnSound())
                .ifPresent(sound -> sound.play(entity.getLocation()));
        if (config.isDebug()) {
            this.plugin.getLogger().info("Gave " + animal + " rarity " + rarity + (golden ? " (golden)" : "")
                    + " on " + event.getSpawnReason() + " spawn");
        }
    }

    /**
     * Math.random() lies in [0,1), so a chance of 1.0 always passes and a chance of 0 passes only
     * on an exact 0.0.
     */
    private boolean isAllowed(CreatureSpawnEvent.SpawnReason reason, ConfigManager config) {
        return switch (reason) {
            case BREEDING -> config.isBreedingEnabled() && Math.random() <= config.getBreedingChance();
            case SPAWNER_EGG -> config.isSpawnEggEnabled();
            case SPAWNER -> config.isSpawnerEnabled();
            case COMMAND -> config.isCommandSpawnEnabled();
            case CUSTOM -> config.isCustomSpawnEnabled();
            // Any other reason, NATURAL for example, must be listed by name in the allowed reasons
            // and must then also pass the natural spawn chance.
            default -> config.getAllowedSpawnReasons().contains(reason.name())
                    && Math.random() <= config.getNaturalSpawnChance();
        };
    }

    /**
     * Only the base value is scaled, so modifiers added elsewhere still apply on top; the method
     * returns null when the entity lacks the attribute.
     */
    private AttributeInstance multiply(LivingEntity entity, XAttribute attribute, double multiplier) {
        AttributeInstance instance = entity.getAttribute(attribute.get());
        if (instance != null) instance.setBaseValue(instance.getBaseValue() * multiplier);
        return instance;
    }
}
