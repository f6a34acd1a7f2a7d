// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

@Getter
@RequiredArgsConstructor
public class InventoryClickEvent {
    /**
     * Bukkit types this as HumanEntity, not Player.
     */
    private final Player whoClicked;
    private final Inventory inventory;
    private final Inventory clickedInventory;
    private final int slot;
    @Setter
    private boolean cancelled;
}
