// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

// Only the materials the plugin, its default files and the console's examples name.
public enum Material {
    STONE, ARROW, BOOK, PAPER, WHEAT, BARRIER, EXPERIENCE_BOTTLE, LIME_DYE, GRAY_DYE, GOLD_INGOT,
    GRAY_STAINED_GLASS_PANE, BLUE_STAINED_GLASS_PANE,
    BEEF, LEATHER, PORKCHOP, MUTTON, WHITE_WOOL, CHICKEN, FEATHER, EGG(16),
    COW_SPAWN_EGG, PIG_SPAWN_EGG, SHEEP_SPAWN_EGG, CHICKEN_SPAWN_EGG, RABBIT_SPAWN_EGG, FOX_SPAWN_EGG,
    WOLF_SPAWN_EGG, BEE_SPAWN_EGG, HORSE_SPAWN_EGG, DONKEY_SPAWN_EGG, MULE_SPAWN_EGG, CAMEL_SPAWN_EGG,
    GOAT_SPAWN_EGG, MOOSHROOM_SPAWN_EGG, PANDA_SPAWN_EGG, POLAR_BEAR_SPAWN_EGG, LLAMA_SPAWN_EGG,
    CAT_SPAWN_EGG, OCELOT_SPAWN_EGG, PARROT_SPAWN_EGG, SNIFFER_SPAWN_EGG, FROG_SPAWN_EGG,
    TURTLE_SPAWN_EGG, AXOLOTL_SPAWN_EGG;

    // XMaterial reads this map through reflection
    private static final Map<String, Material> BY_NAME = new HashMap<>();

    static {
        for (Material material : values()) BY_NAME.put(material.name(), material);
    }

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }
}
