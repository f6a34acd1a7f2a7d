/*
 * Builds an animal's display name from the configured format by filling in the golden prefix,
 * rarity stars, a rarity label and the animal name, then translating color codes. The rarity label
 * is the capitalized enum name unless resource-pack badges are enabled and a glyph is configured
 * for that rarity, or for golden.
 */
package com.seltetec.naming;

import com.seltetec.animal.SupportedAnimal;
import com.seltetec.config.ConfigManager;
import com.seltetec.rarity.GoldenConfig;
import com.seltetec.rarity.Rarity;
import com.seltetec.rarity.RarityConfig;
import com.seltetec.util.ColorUtil;

public class NamingManager {

    private final ConfigManager configManager;

    public NamingManager(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public String buildName(SupportedAnimal animal, Rarity rarity, boolean isGolden,
                             RarityConfig rarityConfig, GoldenConfig goldenConfig) {
        String format = configManager.getNameFormat();
        String goldenPrefix = isGolden ? configManager.getGoldenPrefix() : "";

        // Name color comes from the golden config or the rarity config
        String nameColor = isGolden ? goldenConfig.getNameColor() : rarityConfig.getNameColor();
        String rarityDisplay = resolveRarityDisplay(rarity, isGolden, capitalize(rarity.name()));

        // Placeholders absent from the format are simply skipped; the color code goes ahead of the
        // whole filled-in text before ColorUtil translates it.
        String result = nameColor + format
                .replace("{golden}", goldenPrefix)
                .replace("{stars}", rarity.getStars())
                .replace("{rarity}", rarityDisplay)
                .replace("{animal}", animal.getProperName());
        return ColorUtil.color(result);
    }

    private String resolveRarityDisplay(Rarity rarity, boolean isGolden, String defaultValue) {
        if (!configManager.isUseResourcepackBadges()) return defaultValue;
        // A golden animal uses the single key golden whatever its rarity; otherwise the lowercase
        // name is used, so EPIC looks up epic.
        String key = isGolden ? "golden" : rarity.name().toLowerCase();
        String glyph = configManager.getBadgeGlyph(key);
        return glyph != null ? glyph : defaultValue;
    }

    private String capitalize(String s) {
        // Example: LEGENDARY becomes Legendary.
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }
}
