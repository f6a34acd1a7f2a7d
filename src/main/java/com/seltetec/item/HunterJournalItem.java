/*
 * Builds the hunter journal item from the GUI config and later recognizes it by a persistent data
 * tag rather than by name or material. create sets the material, name, lore and tag, and adds an
 * item model when the resource pack option is on; isJournal checks only for the tag.
 */
package com.seltetec.item;

import com.seltetec.SelteTecPlugin;
import com.cryptomorin.xseries.XMaterial;
import com.seltetec.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class HunterJournalItem {

    private HunterJournalItem() {
    }

    public static ItemStack create(SelteTecPlugin plugin) {
        FileConfiguration gui = plugin.getConfigManager().getGuiConfig();
        ItemStack item = XMaterial.matchXMaterial(gui.getString("journal-book.material", "BOOK"))
                .map(XMaterial::parseItem)
                .orElseGet(XMaterial.BOOK::parseItem);
        ItemMeta meta = item.getItemMeta();
        // Without meta, the plain item is returned untagged, so isJournal will not recognize it.
        if (meta == null) return item;
        meta.setDisplayName(ColorUtil.color(gui.getString("journal-book.name", "&2&lHunter Journal")));
        List<String> lore = new ArrayList<>();
        for (String line : gui.getStringList("journal-book.lore")) lore.add(ColorUtil.color(line));
        meta.setLore(lore);
        // Byte 1 is stored under the plugin's journal key; only the key's presence as a byte
        // matters, not its value.
        meta.getPersistentDataContainer().set(plugin.getJournalKey(), PersistentDataType.BYTE, (byte) 1);
        if (plugin.getConfigManager().isResourcepackEnabled()) {
            applyItemModel(meta, plugin.getConfigManager().getHuntersJournalItemModel());
        }
        item.setItemMeta(meta);
        return item;
    }

    private static void applyItemModel(ItemMeta meta, String value) {
        // Invalid key strings give null or throw, and catching Throwable also absorbs linkage
        // errors, such as a server API lacking setItemModel; in every such case the model stays
        // unset.
        try {
            NamespacedKey key = NamespacedKey.fromString(value);
            if (key != null) {
                meta.setItemModel(key);
            }
        } catch (Throwable ignored) {
        }
    }

    public static boolean isJournal(SelteTecPlugin plugin, ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        PersistentDataContainer pdc = item.getItemMeta().getPersistentDataContainer();
        return pdc.has(plugin.getJournalKey(), PersistentDataType.BYTE);
    }
}
