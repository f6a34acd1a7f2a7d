// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.event;

public interface Listener {
}
