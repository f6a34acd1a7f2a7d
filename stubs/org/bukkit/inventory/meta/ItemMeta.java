// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.inventory.meta;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Unlike Bukkit, only getPersistentDataContainer exists; no getDisplayName or getLore.
 */
@Setter
public class ItemMeta {

    private String displayName;
    private List<String> lore;
    private NamespacedKey itemModel;
    @Getter
    private final PersistentDataContainer persistentDataContainer = new PersistentDataContainer();

    @Override
    public String toString() {
        return "\"" + displayName + "\"" + (lore == null || lore.isEmpty() ? "" : " " + lore)
                + (itemModel == null ? "" : " model " + itemModel) + persistentDataContainer;
    }
}
