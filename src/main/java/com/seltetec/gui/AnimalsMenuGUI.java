/*
 * Shows every SupportedAnimal as an icon in a six-row chest menu, 45 per page, with the last row
 * used for borders and navigation. The page is zero-based and fixed at construction: the
 * constructor titles the inventory with page + 1 and fills it once, and each navigation click
 * builds a fresh menu for the new page rather than redrawing this one. Clicking an animal opens
 * its SpeciesPageGUI, and the back button returns to MainMenuGUI.
 */
package com.seltetec.gui;

import com.seltetec.SelteTecPlugin;
import com.seltetec.animal.SupportedAnimal;
import com.cryptomorin.xseries.XMaterial;
import com.seltetec.util.ColorUtil;

import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AnimalsMenuGUI implements WRMenu {

    /**
     * Slots 0 to 44 hold animal icons; slots 45 to 53 form the bottom row.
     */
    private static final int PER_PAGE = 45;

    private final SelteTecPlugin plugin;
    private final Inventory inventory;
    private final int page;

    public AnimalsMenuGUI(SelteTecPlugin plugin, int page) {
        this.plugin = plugin;
        this.page = page;

        FileConfiguration guiConfig = plugin.getConfigManager().getGuiConfig();
        String title = ColorUtil.color(guiConfig.getString("animals-menu.title", "&2Animals &7(Page {page})")
                .replace("{page}", String.valueOf(page + 1)));

        // The menu itself is the inventory's holder, and 54 slots give six rows of nine.
        this.inventory = Bukkit.createInventory(this, 54, title);
        this.build(guiConfig);
    }

    public void open(Player player) {
        player.openInventory(this.inventory);
    }

    private void build(FileConfiguration guiConfig) {
        ItemStack border = this.createBorder(guiConfig);
        // Bottom navigation row
        for (int i = PER_PAGE; i < 54; i++) {
            // The border is laid first so the buttons placed afterwards overwrite slots 45, 49 and
            // 53.
            this.inventory.setItem(i, border);
        }
        // Animal icons
        SupportedAnimal[] animals = SupportedAnimal.values();
        int startIndex = this.page * PER_PAGE;

        // Stops early on the last page; e.g. on page 1 the loop starts at animal index 45 and
        // fills only as many slots as animals remain.
        for (int i = 0; i < PER_PAGE && startIndex + i < animals.length; i++) {
            this.inventory.setItem(i, this.createAnimalIcon(animals[startIndex + i]));
        }
        // Navigation buttons
        if (this.page > 0) {
            this.inventory.setItem(45, this.createNav("&ePrevious Page"));
        }
        // Next appears only when animals exist beyond this page, e.g. 50 animals show it on page 0
        // (0 + 45 < 50) but not on page 1 (45 + 45 >= 50).
        if (startIndex + PER_PAGE < animals.length) {
            this.inventory.setItem(53, this.createNav("&eNext Page"));
        }
        // Back button
        this.inventory.setItem(49, this.createNav("&cBack"));
    }

    private ItemStack createBorder(FileConfiguration guiConfig) {
        String mat = guiConfig.getString("animals-menu.border-material", "GRAY_STAINED_GLASS_PANE");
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

    private ItemStack createAnimalIcon(SupportedAnimal animal) {
        ItemStack item = animal.getIcon().parseItem();
        // Falls back to stone when the icon material cannot be parsed on this server version.
        if (item == null) item = XMaterial.STONE.parseItem();
        ItemMeta meta = item.getItemMeta();

        if (meta != null) {
            meta.setDisplayName(ColorUtil.color("&f" + animal.getProperName()));
            meta.setLore(Collections.singletonList(ColorUtil.color("&7Click to view details")));
            item.setItemMeta(meta);
        }
        return item;
    }

    private ItemStack createNav(String name) {
        ItemStack item = XMaterial.ARROW.parseItem();
        if (item == null) item = XMaterial.STONE.parseItem();
        ItemMeta meta = item.getItemMeta();

        if (meta != null) {
            meta.setDisplayName(ColorUtil.color(name));
            item.setItemMeta(meta);
        }
        return item;
    }

    @Override
    public Inventory getInventory() {
        return this.inventory;
    }

    @Override
    public void handleClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        int slot = event.getSlot();
        SupportedAnimal[] animals = SupportedAnimal.values();

        if (slot == 49) {
            player.openInventory(new MainMenuGUI(this.plugin, player).getInventory());
            return;
        }
        // Slots 45 and 53 do nothing when no page exists in that direction; these conditions
        // repeat the ones used to place the buttons.
        if (slot == 45 && this.page > 0) {
            new AnimalsMenuGUI(this.plugin, this.page - 1).open(player);
            return;
        }
        if (slot == 53 && (this.page * PER_PAGE + PER_PAGE) < animals.length) {
            new AnimalsMenuGUI(this.plugin, this.page + 1).open(player);
            return;
        }
        // Maps the clicked slot to the animal list, e.g. slot 3 on page 1 selects index 48; the
        // slot < 45 check keeps bottom-row clicks from selecting an animal.
        int animalIndex = this.page * PER_PAGE + slot;
        if (slot < PER_PAGE && animalIndex < animals.length) {
            new SpeciesPageGUI(this.plugin, animals[animalIndex]).open(player);
        }
    }
}
