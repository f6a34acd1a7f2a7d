/*
 * Lets a chest inventory's holder handle its own click events.
 */
package com.seltetec.gui;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryHolder;

public interface WRMenu extends InventoryHolder {

    void handleClick(InventoryClickEvent event);
}
