// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.entity;

public enum EntityType {
    COW, PIG, SHEEP, CHICKEN, RABBIT, FOX, WOLF, BEE, HORSE, DONKEY, MULE, CAMEL, GOAT, MOOSHROOM,
    PANDA, POLAR_BEAR, LLAMA, TRADER_LLAMA, CAT, OCELOT, PARROT, SNIFFER, FROG, TURTLE, AXOLOTL,
    ZOMBIE, PLAYER, FIREWORK_ROCKET
}
