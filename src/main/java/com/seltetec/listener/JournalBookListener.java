/*
 * Opens a fresh main menu for the player when they right-click, in air or on a block, with an item
 * that HunterJournalItem.isJournal accepts.
 */
package com.seltetec.listener;

import com.seltetec.SelteTecPlugin;
import com.seltetec.gui.MainMenuGUI;
import com.seltetec.item.HunterJournalItem;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Opens the Hunter Journal when its book item is right-clicked.
 */
public class JournalBookListener implements Listener {

    private final SelteTecPlugin plugin;

    public JournalBookListener(SelteTecPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (!HunterJournalItem.isJournal(this.plugin, event.getItem())) return;
        // Cancelling stops the item's and the clicked block's normal use, so only the menu opens.
        event.setCancelled(true);
        Player player = event.getPlayer();
        player.openInventory(new MainMenuGUI(this.plugin, player).getInventory());
    }
}
