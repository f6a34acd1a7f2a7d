// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public interface LivingEntity extends Entity {
    AttributeInstance getAttribute(Attribute attribute);
    void setHealth(double health);
    Player getKiller();
    Location getEyeLocation();
}
