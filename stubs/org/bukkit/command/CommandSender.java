// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    boolean hasPermission(String permission);
}
