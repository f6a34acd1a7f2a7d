// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Location {
    private final World world;
    private final double x;
    private final double y;
    private final double z;
}
