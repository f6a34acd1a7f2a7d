/*
 * Enumerates the animal types the rarity system handles, pairing each Bukkit entity type with a
 * display name and the name of a spawn-egg material used as its icon. Lookups go from an entity
 * type or from a constant name back to the enum, and return empty for anything not listed.
 */
package com.seltetec.animal;

import com.cryptomorin.xseries.XMaterial;

import java.util.Optional;

import org.bukkit.entity.EntityType;

/**
 * All animals supported by WildLife Rarities.
 */
public enum SupportedAnimal {

    COW(EntityType.COW, "Cow", "COW_SPAWN_EGG"),
    PIG(EntityType.PIG, "Pig", "PIG_SPAWN_EGG"),
    SHEEP(EntityType.SHEEP, "Sheep", "SHEEP_SPAWN_EGG"),
    CHICKEN(EntityType.CHICKEN, "Chicken", "CHICKEN_SPAWN_EGG"),
    RABBIT(EntityType.RABBIT, "Rabbit", "RABBIT_SPAWN_EGG"),
    FOX(EntityType.FOX, "Fox", "FOX_SPAWN_EGG"),
    WOLF(EntityType.WOLF, "Wolf", "WOLF_SPAWN_EGG"),
    BEE(EntityType.BEE, "Bee", "BEE_SPAWN_EGG"),
    HORSE(EntityType.HORSE, "Horse", "HORSE_SPAWN_EGG"),
    DONKEY(EntityType.DONKEY, "Donkey", "DONKEY_SPAWN_EGG"),
    MULE(EntityType.MULE, "Mule", "MULE_SPAWN_EGG"),
    CAMEL(EntityType.CAMEL, "Camel", "CAMEL_SPAWN_EGG"),
    GOAT(EntityType.GOAT, "Goat", "GOAT_SPAWN_EGG"),
    MOOSHROOM(EntityType.MOOSHROOM, "Mooshroom", "MOOSHROOM_SPAWN_EGG"),
    PANDA(EntityType.PANDA, "Panda", "PANDA_SPAWN_EGG"),
    POLAR_BEAR(EntityType.POLAR_BEAR, "Polar Bear", "POLAR_BEAR_SPAWN_EGG"),
    LLAMA(EntityType.LLAMA, "Llama", "LLAMA_SPAWN_EGG"),
    /**
     * Trader llamas reuse the llama spawn egg as their icon.
     */
    TRADER_LLAMA(EntityType.TRADER_LLAMA, "Trader Llama", "LLAMA_SPAWN_EGG"),
    CAT(EntityType.CAT, "Cat", "CAT_SPAWN_EGG"),
    OCELOT(EntityType.OCELOT, "Ocelot", "OCELOT_SPAWN_EGG"),
    PARROT(EntityType.PARROT, "Parrot", "PARROT_SPAWN_EGG"),
    SNIFFER(EntityType.SNIFFER, "Sniffer", "SNIFFER_SPAWN_EGG"),
    FROG(EntityType.FROG, "Frog", "FROG_SPAWN_EGG"),
    TURTLE(EntityType.TURTLE, "Turtle", "TURTLE_SPAWN_EGG"),
    AXOLOTL(EntityType.AXOLOTL, "Axolotl", "AXOLOTL_SPAWN_EGG");

    private final EntityType entityType;
    private final String properName;
    /**
     * Kept as a string and resolved to an XMaterial only when getIcon is called.
     */
    private final String iconMaterialName;

    SupportedAnimal(EntityType entityType, String properName, String iconMaterialName) {
        this.entityType = entityType;
        this.properName = properName;
        this.iconMaterialName = iconMaterialName;
    }

    public EntityType getEntityType() { return entityType; }
    public String getProperName() { return properName; }

    public XMaterial getIcon() {
        // Resolved on every call; a name that matches no XMaterial constant yields STONE instead
        // of an empty result.
        return XMaterial.matchXMaterial(iconMaterialName).orElse(XMaterial.STONE);
    }

    /**
     * This is a linear scan in declaration order, and each entity type appears only once, so the
     * first match is the only one. A zombie, for example, returns empty, which makes callers skip
     * it.
     */
    public static Optional<SupportedAnimal> fromEntityType(EntityType entityType) {
        for (SupportedAnimal animal : values()) {
            if (animal.entityType == entityType) return Optional.of(animal);
        }
        return Optional.empty();
    }

    public static Optional<SupportedAnimal> fromName(String name) {
        if (name == null) return Optional.empty();
        for (SupportedAnimal animal : values()) {
            // Compares against the constant name, not the display name, ignoring case: polar_bear
            // matches POLAR_BEAR but Polar Bear does not.
            if (animal.name().equalsIgnoreCase(name)) return Optional.of(animal);
        }
        return Optional.empty();
    }
}
