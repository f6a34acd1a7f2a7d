// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.attribute;

import org.bukkit.Keyed;

public interface Attribute extends Keyed {
}
