/*
 * Handles the book commands for players with the book permission: the give argument adds the
 * journal item to their inventory, and anything else opens the main menu inventory.
 */
package com.seltetec.command;

import com.seltetec.SelteTecPlugin;
import com.seltetec.gui.MainMenuGUI;
import com.seltetec.item.HunterJournalItem;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /hunterbook and /journal — open the GUI journal, or give the physical book with "give".
 */
public class HunterBookCommand implements CommandExecutor {

    private final SelteTecPlugin plugin;

    public HunterBookCommand(SelteTecPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders are rejected before the permission check.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        if (!player.hasPermission("wildlife.book")) {
            player.sendMessage(plugin.getConfigManager().getMessage("no-permission"));
            return true;
        }
        // Only the first argument is examined, case-insensitively; words after give are ignored,
        // and any other first argument falls through to the menu.
        if (args.length >= 1 && args[0].equalsIgnoreCase("give")) {
            player.getInventory().addItem(HunterJournalItem.create(plugin));
            player.sendMessage(plugin.getConfigManager().getMessage("book-given"));
            return true;
        }
        // Open the GUI hunter journal
        player.openInventory(new MainMenuGUI(plugin, player).getInventory());
        // Returning true keeps Bukkit from printing the command's usage text.
        return true;
    }
}
