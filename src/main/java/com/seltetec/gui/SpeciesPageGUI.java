/*
 * Shows one animal's collection progress for a player in a three-row chest menu. Every open
 * rebuilds the icons from the player's stats first, so the view reflects current data. Border
 * panes frame the grid, rarity icons run from slot 10, a golden summary sits at 16 and a progress
 * book at 22. Clicks reach handleClick through the WRMenu holder, and clicking slot 22 opens a new
 * AnimalsMenuGUI.
 */
package com.seltetec.gui;

import com.seltetec.SelteTecPlugin;
import com.seltetec.animal.SupportedAnimal;
import com.cryptomorin.xseries.XMaterial;
import com.seltetec.rarity.Rarity;
import com.seltetec.stats.PlayerData;
import com.seltetec.util.ColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SpeciesPageGUI implements WRMenu {

    private final SelteTecPlugin plugin;
    private final Inventory inventory;
    private final SupportedAnimal animal;

    /**
     * The title comes from species-page.title in the GUI config, defaulting to "&2{animal}".
     * {animal} is replaced by the animal's proper name before color codes are translated. Passing
     * this as the holder makes getHolder on the inventory return this menu, which is how a click
     * can be routed back to handleClick.
     */
    public SpeciesPageGUI(SelteTecPlugin plugin, SupportedAnimal animal) {
        this.plugin = plugin;
        this.animal = animal;
        this.inventory = Bukkit.createInventory(this, 27, ColorUtil.color(
                plugin.getConfigManager().getGuiConfig().getString("species-page.title", "&2{animal}")
                        .replace("{animal}", animal.getProperName())));
    }

    public void open(Player player) {
        // Building before opening puts the items in place when the view appears, and calling open
        // again refreshes the same inventory.
        build(player);
        player.openInventory(inventory);
    }

    private void build(Player player) {
        FileConfiguration config = plugin.getConfigManager().getGuiConfig();
        ItemStack border = createBorder(config);
        // These 19 slots frame the 3x9 grid, leaving 10 to 16 free for the rarity and golden icons
        // and 22 for the info book.
        for (int slot : new int[]{0,1,2,3,4,5,6,7,8,9,17,18,19,20,21,23,24,25,26}) {
            inventory.setItem(slot, border);
        }

        PlayerData data = plugin.getStatsManager().getPlayerData(player.getUniqueId());
        // Kills are keyed by the animal's enum name, and a species never killed counts as 0.
        int kills = data.getKillsByAnimal().getOrDefault(animal.name(), 0);

        // rarity icons are laid out from slot 10 onwards
        int slot = 10;
        int discovered = 0;
        boolean goldenFound = false;

        // Icons follow Rarity's declaration order, one slot each, starting at 10.
        for (Rarity r : Rarity.values()) {
            // Discovery keys take the form animal:RARITY:false for the normal variant and
            // animal:RARITY:true for the golden one, so each rarity is checked twice.
            boolean normal = data.isDiscovered(animal.name() + ":" + r.name() + ":false");
            boolean golden = data.isDiscovered(animal.name() + ":" + r.name() + ":true");
            // A rarity counts once toward the total even if both variants are found, and a golden
            // find alone also marks it discovered.
            if (normal || golden) discovered++;
            if (golden) goldenFound = true;
            inventory.setItem(slot++, createRarityIcon(r, normal || golden, golden));
        }

        inventory.setItem(16, createGoldenIcon(goldenFound));
        inventory.setItem(22, createInfoIcon(kills, discovered, goldenFound));
    }

    private ItemStack createBorder(FileConfiguration config) {
        // An unknown or unset material name leaves the Optional empty, so the border falls back to
        // stone.
        ItemStack item = XMaterial.matchXMaterial(config.getString("species-page.border-material", "GRAY_STAINED_GLASS_PANE"))
                .map(XMaterial::parseItem).orElseGet(XMaterial.STONE::parseItem);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            // A single space hides the default item name in the tooltip.
            meta.setDisplayName(" ");
            item.setItemMeta(meta);
        }
        return item;
    }

    private ItemStack createRarityIcon(Rarity rarity, boolean discovered, boolean golden) {
        // Lime dye marks a discovered rarity and gray dye an undiscovered one, with stone as the
        // fallback if the material cannot be parsed on this server.
        XMaterial mat = discovered ? XMaterial.LIME_DYE : XMaterial.GRAY_DYE;
        ItemStack item = mat.parseItem();
        if (item == null) item = XMaterial.STONE.parseItem();
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(ColorUtil.color(rarity.getStars() + " &f" + capitalize(rarity.name())));
            List<String> lore = Arrays.asList(
                    ColorUtil.color(discovered ? "&aDiscovered" : "&cNot Discovered"),
                    ColorUtil.color(golden ? "&6\u2728 Golden variant found" : "&7No golden variant yet")
            );
            meta.setLore(lore);
            item.setItemMeta(meta);
        }
        return item;
    }

    private ItemStack createGoldenIcon(boolean found) {
        XMaterial mat = found ? XMaterial.GOLD_INGOT : XMaterial.GRAY_DYE;
        ItemStack item = mat.parseItem();
        if (item == null) item = XMaterial.STONE.parseItem();
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(ColorUtil.color("&6\u2728 Golden"));
            List<String> lore = Arrays.asList(
                    ColorUtil.color(found ? "&aDiscovered" : "&cNot Discovered")
            );
            meta.setLore(lore);
            item.setItemMeta(meta);
        }
        return item;
    }

    private ItemStack createInfoIcon(int kills, int discovered, boolean golden) {
        ItemStack item = XMaterial.BOOK.parseItem();
        if (item == null) item = XMaterial.STONE.parseItem();
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(ColorUtil.color("&e" + animal.getProperName() + " Progress"));
            List<String> lore = new ArrayList<>();
            int total = Rarity.values().length;
            // Multiplying by 100.0 first forces floating-point division; for example, 2 of 3
            // rarities gives 66.67, which %.0f prints as 67.
            double pct = discovered * 100.0 / total;
            lore.add(ColorUtil.color("&7Kills: &f" + kills));
            lore.add(ColorUtil.color("&7Rarities Found: &f" + discovered + "/" + total + " &7(" + String.format("%.0f", pct) + "%)"));
            lore.add(ColorUtil.color("&7Golden Discovered: " + (golden ? "&aYes" : "&cNo")));
            meta.setLore(lore);
            item.setItemMeta(meta);
        }
        return item;
    }

    /**
     * Uppercases the first character and lowercases the rest, so "ABC_DEF" becomes "Abc_def" with
     * underscores kept; an empty string would throw, but enum names are never empty.
     */
    private String capitalize(String input) {
        return input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // Only the info book at slot 22 reacts, leaving this page for an AnimalsMenuGUI
        // constructed with 0; clicks anywhere else do nothing here.
        if (event.getSlot() == 22) {
            new AnimalsMenuGUI(plugin, 0).open(player);
        }
    }
}
