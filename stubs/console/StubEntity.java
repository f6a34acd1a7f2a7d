// Stand-in for the entities of the Paper/Spigot server, not the real ones; every living one starts at 0.25 movement speed.
package console;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.persistence.PersistentDataContainer;

public class StubEntity implements Entity {

    @Getter
    private final int id;
    @Getter
    private final EntityType type;
    @Getter
    private final Location location;
    @Getter
    private final UUID uniqueId;
    @Getter
    private final PersistentDataContainer persistentDataContainer = new PersistentDataContainer();
    private String customName;
    private boolean customNameVisible;
    private boolean glowing;
    boolean changed = true;

    StubEntity(int id, EntityType type, Location location, UUID uniqueId) {
        this.id = id;
        this.type = type;
        this.location = location;
        this.uniqueId = uniqueId != null ? uniqueId : UUID.randomUUID();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
        changed = true;
    }

    @Override
    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
        changed = true;
    }

    @Override
    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
        changed = true;
    }

    void printIfChanged() {
        if (!changed) return;
        changed = false;
        ((StubWorld) getWorld()).console.print(toString());
    }

    @Override
    public String toString() {
        return "#" + id + " " + type + (customName == null ? "" : " \"" + customName + "\"" + (customNameVisible ? "" : " (name hidden)"))
                + (glowing ? " glowing" : "") + persistentDataContainer;
    }

    public static class Living extends StubEntity implements LivingEntity {

        private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
        private double health;
        @Getter
        private Player killer;

        Living(int id, EntityType type, Location location, UUID uniqueId) {
            super(id, type, location, uniqueId);
            // Types not listed in baseHealth start at 10 health, whatever the real type has.
            health = baseHealth(type);
            attributes.put(attribute("max_health"), new AttributeInstance(health));
            attributes.put(attribute("movement_speed"), new AttributeInstance(0.25));
        }

        private static Attribute attribute(String key) {
            return Registry.ATTRIBUTE.get(NamespacedKey.minecraft(key));
        }

        private static double baseHealth(EntityType type) {
            return switch (type) {
                case RABBIT -> 3;
                case CHICKEN -> 4;
                case PARROT -> 6;
                case SHEEP, WOLF -> 8;
                case SNIFFER, AXOLOTL -> 14;
                case PANDA, ZOMBIE, PLAYER -> 20;
                case HORSE, DONKEY, MULE, LLAMA, TRADER_LLAMA -> 22;
                case POLAR_BEAR, TURTLE -> 30;
                case CAMEL -> 32;
                default -> 10;
            };
        }

        /**
         * Only max_health and movement_speed exist here; any other attribute gives null, though a
         * real living entity has more.
         */
        @Override
        public AttributeInstance getAttribute(Attribute attribute) {
            return attributes.get(attribute);
        }

        /**
         * Takes any value; a real server throws IllegalArgumentException for health below 0 or
         * above the maximum.
         */
        @Override
        public void setHealth(double health) {
            this.health = health;
            changed = true;
        }

        /**
         * Returns the feet location; a real entity's eyes sit higher by its eye height.
         */
        @Override
        public Location getEyeLocation() {
            return getLocation();
        }

        void die(Player killer) {
            this.killer = killer;
            health = 0;
            ((StubWorld) getWorld()).remove(this);
        }

        @Override
        public String toString() {
            return super.toString() + " health " + health + "/" + getAttribute(attribute("max_health")).getValue()
                    + " speed " + getAttribute(attribute("movement_speed")).getValue();
        }
    }

    public static class Rocket extends StubEntity implements Firework {

        @Getter
        private FireworkMeta fireworkMeta = new FireworkMeta();

        Rocket(int id, EntityType type, Location location) {
            super(id, type, location, null);
        }

        @Override
        public void setFireworkMeta(FireworkMeta meta) {
            fireworkMeta = meta;
            changed = true;
        }

        @Override
        public String toString() {
            return super.toString() + " " + fireworkMeta;
        }
    }
}
