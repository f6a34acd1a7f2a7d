// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.event.player;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

@Getter
@RequiredArgsConstructor
public class PlayerInteractEvent {
    private final Player player;
    private final Action action;
    private final ItemStack item;
    @Setter
    private boolean cancelled;
}
