// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.attribute.Attribute;

// The game's registries hold every vanilla key; this stand-in holds each key that is asked for.
public interface Registry<T extends Keyed> extends Iterable<T> {
    Registry<Sound> SOUNDS = new Known<Sound>(key -> () -> key);
    Registry<Attribute> ATTRIBUTE = new Known<Attribute>(key -> () -> key);

    T get(NamespacedKey key);

    final class Known<T extends Keyed> implements Registry<T> {
        private final Map<NamespacedKey, T> entries = new LinkedHashMap<>();
        private final Function<NamespacedKey, T> factory;

        Known(Function<NamespacedKey, T> factory) { this.factory = factory; }

        public synchronized T get(NamespacedKey key) { return entries.computeIfAbsent(key, factory); }
        public synchronized Iterator<T> iterator() { return new ArrayList<>(entries.values()).iterator(); }
    }
}
