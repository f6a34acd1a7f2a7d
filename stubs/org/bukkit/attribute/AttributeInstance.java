// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.attribute;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class AttributeInstance {
    private double baseValue;

    public double getValue() {
        return baseValue;
    }
}
