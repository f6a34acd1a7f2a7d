// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.plugin;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class PluginDescriptionFile {
    private final String name;
    private final String version;
}
