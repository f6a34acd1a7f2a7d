// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.event.player;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.entity.Player;

@Getter
@AllArgsConstructor
public class PlayerJoinEvent {
    private final Player player;
}
