/*
 * Defines the five rarity tiers from lowest to highest; this declaration order is also the order
 * in which weights accumulate when a rarity is rolled.
 */
package com.seltetec.rarity;

public enum Rarity {
    COMMON("⭐", 1),
    UNCOMMON("⭐⭐", 2),
    RARE("⭐⭐⭐", 3),
    EPIC("⭐⭐⭐⭐", 4),
    LEGENDARY("⭐⭐⭐⭐⭐", 5);

    private final String stars;
    private final int tier;

    Rarity(String stars, int tier) {
        this.stars = stars;
        this.tier = tier;
    }

    public String getStars() { return stars; }
    public int getTier()     { return tier; }

    public String getConfigKey() { return name().toLowerCase(); }
}
