/*
 * Builds a three-row journal menu for one player: a border, an animals button, a statistics item,
 * a completion item with a progress bar, and a close button. The player's stats and completion
 * percentage are read once in the constructor, so the numbers shown are a snapshot until a new
 * menu is created. Each button's material, name and lore come from gui.yml paths under
 * main-menu.items, with {placeholders} filled before colour codes are translated. Only the animals
 * and close slots respond to clicks.
 */
package com.seltetec.gui;

import com.seltetec.SelteTecPlugin;
import com.cryptomorin.xseries.XMaterial;
import com.seltetec.stats.PlayerData;
import com.seltetec.util.ColorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainMenuGUI implements WRMenu {

    private final SelteTecPlugin plugin;
    private final Inventory inventory;

    /**
     * Outlines the 27-slot grid: the whole top and bottom rows plus slots 9 and 17 at the ends of
     * the middle row, leaving 10 to 16 for content; slot 22 is later overwritten by the close
     * button.
     */
    private static final int[] BORDER_SLOTS = {
            0, 1, 2, 3, 4, 5, 6, 7, 8,
            9, 17,
            18, 19, 20, 21, 22, 23, 24, 25, 26
    };

    public MainMenuGUI(SelteTecPlugin plugin, Player player) {
        this.plugin = plugin;

        FileConfiguration guiConfig = plugin.getConfigManager().getGuiConfig();
        String title = ColorUtil.color(guiConfig.getString("main-menu.title", "&2&lHunter Journal"));
        // The menu is its own holder, and 27 slots give three rows of nine.
        this.inventory = Bukkit.createInventory(this, 27, title);

        this.build(guiConfig, player);
    }

    private void build(FileConfiguration guiConfig, Player player) {
        // Border
        ItemStack border = this.createBorder(guiConfig);
        for (int slot : BORDER_SLOTS) {
            this.inventory.setItem(slot, border);
        }

        // Animals button
        this.inventory.setItem(11, this.createItem(guiConfig, "main-menu.items.animals", Collections.emptyMap()));

        // Statistics button
        PlayerData data = this.plugin.getStatsManager().getPlayerData(player.getUniqueId());
        // Read at the same moment as the stats above, so both items describe the same state.
        double completion = this.plugin.getStatsManager().getCompletionPercent(player.getUniqueId());

        Map<String, String> statsPlaceholders = this.statsPlaceholders(data);
        this.inventory.setItem(13, this.createItem(guiConfig, "main-menu.items.statistics", statsPlaceholders));

        // Completion button
        Map<String, String> completionPlaceholders = this.completionPlaceholders(completion);
        this.inventory.setItem(15, this.createItem(guiConfig, "main-menu.items.completion", completionPlaceholders));

        // Close button
        this.inventory.setItem(22, this.createItem(guiConfig, "main-menu.items.close", Collections.emptyMap()));
    }

    private Map<String, String> statsPlaceholders(PlayerData data) {
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("kills", String.valueOf(data.getTotalKills().get()));
        // Both golden placeholders come from the one golden counter: the count itself, and Yes
        // once it is above zero.
        placeholders.put("golden_kills", String.valueOf(data.getGoldenFound().get()));
        placeholders.put("highest_rarity", data.getHighestRarity());
        placeholders.put("golden_discovered", data.getGoldenFound().get() > 0 ? "&aYes" : "&cNo");
        return placeholders;
    }

    private Map<String, String> completionPlaceholders(double completion) {
        Map<String, String> placeholders = new HashMap<>();
        // One decimal place, e.g. 37.46 shows as 37.5.
        placeholders.put("completion", String.format("%.1f", completion));
        placeholders.put("progress_bar", buildProgressBar(completion));
        return placeholders;
    }

    private String buildProgressBar(double percent) {
        int bars = 20;
        // Rounds to the nearest of 20 segments, e.g. 37.5% gives 7.5, rounded to 8 green and 12
        // grey.
        int filled = (int) Math.round((percent / 100.0) * bars);
        StringBuilder sb = new StringBuilder("&a");

        for (int i = 0; i < bars; i++) {
            // The colour switches to grey once, at the first unfilled segment; at 0% the whole bar
            // is grey, and at 100% or more the switch is never reached, so it stays green.
            if (i == filled) sb.append("&7");
            sb.append("■");
        }

        return sb.toString();
    }

    private ItemStack createBorder(FileConfiguration guiConfig) {
        String mat = guiConfig.getString("main-menu.border-material", "BLUE_STAINED_GLASS_PANE");
        ItemStack item = XMaterial.matchXMaterial(mat)
                .map(XMaterial::parseItem)
                .orElseGet(XMaterial.STONE::parseItem);

        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(" ");
            item.setItemMeta(meta);
        }
        return item;
    }

    private ItemStack createItem(FileConfiguration guiConfig, String path, Map<String, String> placeholders) {
        String mat = guiConfig.getString(path + ".material", "STONE");
        String name = guiConfig.getString(path + ".name", "&f");
        // A path with no lore gives an empty list, so the item simply has no lore lines.
        List<String> lore = guiConfig.getStringList(path + ".lore");
        // An unknown material name falls back to stone instead of failing.
        ItemStack item = XMaterial.matchXMaterial(mat)
                .map(XMaterial::parseItem)
                .orElseGet(XMaterial.STONE::parseItem);
        ItemMeta meta = item.getItemMeta();

        if (meta != null) {
            // Placeholders are filled before colouring so codes inside values, such as &aYes, are
            // translated too.
            meta.setDisplayName(ColorUtil.color(this.applyPlaceholders(name, placeholders)));
            List<String> coloredLore = new ArrayList<>();
            for (String line : lore)
                coloredLore.add(ColorUtil.color(this.applyPlaceholders(line, placeholders)));
            meta.setLore(coloredLore);
            item.setItemMeta(meta);
        }
        return item;
    }

    private String applyPlaceholders(String input, Map<String, String> placeholders) {
        String result = input;
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            // Each {key} is replaced literally at every occurrence; names without a matching entry
            // stay as written.
            result = result.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        return result;
    }

    @Override
    public Inventory getInventory() {
        return this.inventory;
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        int slot = event.getSlot();

        // These slot numbers must stay in step with the ones used in build.
        if (slot == 11) {
            // Animals
            new AnimalsMenuGUI(this.plugin, 0).open(player);
        } else if (slot == 22) {
            // Close
            player.closeInventory();
        }
        // Statistics and Completion are display only
    }
}
