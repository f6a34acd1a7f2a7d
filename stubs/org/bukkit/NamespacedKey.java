// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit;

import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

import org.bukkit.plugin.Plugin;

@EqualsAndHashCode
@AllArgsConstructor
public final class NamespacedKey {

    private final String namespace;
    private final String key;

    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }

    public static NamespacedKey minecraft(String key) {
        return new NamespacedKey("minecraft", key);
    }

    public static NamespacedKey fromString(String text) {
        int colon = text.indexOf(':');
        // Bukkit returns null for text that is not a valid key; this stub splits at the first
        // colon without checking.
        return colon < 0 ? minecraft(text) : new NamespacedKey(text.substring(0, colon), text.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
