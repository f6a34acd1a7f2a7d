/*
 * Per-rarity settings loaded by RarityManager: a relative roll weight, multipliers for health,
 * speed, loot and XP, glow, name color, and sound and particle names.
 */
package com.seltetec.rarity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class RarityConfig {
    private final double weight;
    private final double healthMultiplier;
    private final double speedMultiplier;
    private final double lootMultiplier;
    private final double xpMultiplier;
    private final boolean glow;
    private final String nameColor;
    private final String spawnSound;
    private final String deathSound;
    private final String particle;
}
