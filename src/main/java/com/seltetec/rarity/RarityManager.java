/*
 * Loads per-rarity and golden settings from the plugin configuration and rolls random rarities and
 * golden status from them. load must run before either roll, since rollRarity reads every rarity's
 * entry and rollGolden reads the golden settings, which are null until then. Missing sections or
 * keys fall back to built-in defaults, so each rarity gets an entry.
 */
package com.seltetec.rarity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class RarityManager {

    /**
     * EnumMap iterates in declaration order, and after load it has an entry for each rarity.
     */
    private final Map<Rarity, RarityConfig> rarityConfigs = new EnumMap<>(Rarity.class);
    private GoldenConfig goldenConfig;
    private final Random random = new Random();

    public void load(FileConfiguration config) {
        rarityConfigs.clear();
        for (Rarity rarity : Rarity.values()) {
            ConfigurationSection section = config.getConfigurationSection("rarities." + rarity.getConfigKey());
            double weight          = section != null ? section.getDouble("weight", 1.0) : 1.0;
            double healthMult      = section != null ? section.getDouble("health-multiplier", 1.0) : 1.0;
            double speedMult       = section != null ? section.getDouble("speed-multiplier", 1.0) : 1.0;
            double lootMult        = section != null ? section.getDouble("loot-multiplier", 1.0) : 1.0;
            double xpMult          = section != null ? section.getDouble("xp-multiplier", 1.0) : 1.0;
            // The && form gives false when the section is missing, matching the in-section
            // default.
            boolean glow           = section != null && section.getBoolean("glow", false);
            String nameColor       = section != null ? section.getString("name-color", "&f") : "&f";
            String spawnSound      = section != null ? section.getString("spawn-sound", "") : "";
            String deathSound      = section != null ? section.getString("death-sound", "") : "";
            String particle        = section != null ? section.getString("particle", "") : "";
            rarityConfigs.put(rarity, new RarityConfig(weight, healthMult, speedMult, lootMult, xpMult, glow, nameColor, spawnSound, deathSound, particle));
        }

        ConfigurationSection goldenSec = config.getConfigurationSection("golden");
        double chance          = goldenSec != null ? goldenSec.getDouble("chance", 0.02) : 0.02;
        double healthMult      = goldenSec != null ? goldenSec.getDouble("health-multiplier", 2.0) : 2.0;
        double speedMult       = goldenSec != null ? goldenSec.getDouble("speed-multiplier", 1.0) : 1.0;
        double lootMult        = goldenSec != null ? goldenSec.getDouble("loot-multiplier", 2.0) : 2.0;
        double xpMult          = goldenSec != null ? goldenSec.getDouble("xp-multiplier", 2.0) : 2.0;
        // With no golden section glow is false, but inside a section an absent glow key defaults
        // to true.
        boolean glow           = goldenSec != null && goldenSec.getBoolean("glow", true);
        String nameColor       = goldenSec != null ? goldenSec.getString("name-color", "&6") : "&6";
        String particle        = goldenSec != null ? goldenSec.getString("particle", "") : "";
        String spawnSound      = goldenSec != null ? goldenSec.getString("spawn-sound", "") : "";
        goldenConfig = new GoldenConfig(chance, healthMult, speedMult, lootMult, xpMult, glow, nameColor, particle, spawnSound);
    }

    public Rarity rollRarity() {
        // Weights are relative, not percentages: with weights 60, 25, 10, 4, 1 the total is 100,
        // and a roll of 87.3 passes 60 and 85 and lands on RARE at 95.
        double total = rarityConfigs.values().stream().mapToDouble(RarityConfig::getWeight).sum();
        double roll  = random.nextDouble() * total;
        double cumulative = 0.0;
        for (Rarity rarity : Rarity.values()) {
            cumulative += rarityConfigs.get(rarity).getWeight();
            if (roll <= cumulative) return rarity;
        }
        // Fallback for when floating-point rounding leaves the final cumulative sum slightly below
        // roll.
        return Rarity.COMMON;
    }

    public boolean rollGolden() {
        // Strict less-than means a chance of 0 is never golden and 1.0 is always golden, since
        // nextDouble lies in [0, 1).
        return random.nextDouble() < goldenConfig.getChance();
    }

    public RarityConfig getConfig(Rarity rarity) { return rarityConfigs.get(rarity); }
    public GoldenConfig getGoldenConfig()         { return goldenConfig; }
}
