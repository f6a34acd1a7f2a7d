/*
 * Scales a drop list's stack amounts up by a multiplier, keeping every stack within its item's
 * maximum stack size.
 */
package com.seltetec.loot;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class LootManager {

    /**
     * Multiply all drop stacks by the given multiplier in-place.
     * Extra items beyond maxStackSize are added as new stacks.
     */
    public void multiplyDrops(List<ItemStack> drops, double multiplier) {
        if (multiplier <= 1.0) return;
        // New stacks are gathered here and added after the loop, because adding to drops while
        // iterating over it would fail.
        List<ItemStack> extra = new ArrayList<>();
        for (ItemStack drop : drops) {
            int newAmount = (int) Math.round(drop.getAmount() * multiplier);
            int maxStack = drop.getMaxStackSize();
            drop.setAmount(Math.min(newAmount, maxStack));
            // Example: 10 items at 2.5 rounds to 25; with a max of 16 the original keeps 16 and
            // one 9-item clone follows.
            int remaining = newAmount - maxStack;
            while (remaining > 0) {
                ItemStack clone = drop.clone();
                clone.setAmount(Math.min(remaining, maxStack));
                extra.add(clone);
                remaining -= maxStack;
            }
        }
        drops.addAll(extra);
    }
}
