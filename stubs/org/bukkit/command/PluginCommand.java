// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.command;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class PluginCommand extends Command {
    /**
     * Null until set here, while Bukkit defaults it to the owning plugin.
     */
    private CommandExecutor executor;
    private TabCompleter tabCompleter;
}
