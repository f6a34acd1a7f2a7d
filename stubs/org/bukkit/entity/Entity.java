// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;

public interface Entity {
    EntityType getType();
    UUID getUniqueId();
    Location getLocation();
    World getWorld();
    PersistentDataContainer getPersistentDataContainer();
    void setCustomName(String name);
    void setCustomNameVisible(boolean visible);
    void setGlowing(boolean glowing);
}
