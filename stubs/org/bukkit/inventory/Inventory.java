// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.inventory;

import lombok.Getter;

public class Inventory {

    @Getter
    private final InventoryHolder holder;
    @Getter
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * Bukkit merges into like stacks and returns what does not fit; this stub fills empty slots
     * only and drops the rest.
     */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            for (int slot = 0; slot < items.length; slot++) {
                if (items[slot] == null) {
                    items[slot] = stack;
                    break;
                }
            }
        }
    }
}
