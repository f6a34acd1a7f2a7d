// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit;

import lombok.AllArgsConstructor;
import lombok.ToString;

@ToString
@AllArgsConstructor
public final class Color {
    public static final Color YELLOW = new Color(0xFFFF00);

    private final int rgb;
}
