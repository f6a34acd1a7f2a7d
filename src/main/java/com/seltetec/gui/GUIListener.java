package com.seltetec.gui;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Keeps the items of the journal menus in place and hands their clicks to the menu.
 */
public class GUIListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof WRMenu menu)) return;
        event.setCancelled(true);
        if (event.getClickedInventory() == event.getInventory()) {
            menu.handleClick(event);
        }
    }
}
