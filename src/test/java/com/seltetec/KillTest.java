/*
 * Checks what kills do: rarer animals multiply loot and xp, and a discovery is announced only the
 * first time. Kill figures reach the player's file, and milestones fire on the kill that reaches
 * them. LootManager splits enlarged drops into stacks.
 */
package com.seltetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltetec.loot.LootManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class KillTest extends ServerFixture {

    @Test
    void killingARareAnimalMultipliesLootAndAnnouncesItsDiscoveryOnce() throws Exception {
        SelteTecPlugin plugin = start();
        // Cow #2 is egg-spawned and stays plain, so its drops are left as given; #3 is rare and
        // doubles them: BEEF 2 becomes 4, LEATHER 1 becomes 2, and 3 xp becomes 6.
        String out = run("op Steve", "join Steve", "spawn COW SPAWNER_EGG", "kill Steve 2 BEEF:2 xp 3",
                "cmd Steve /wildlife spawn cow rare", "kill Steve 3 BEEF:2 LEATHER:1 xp 3");
        assertTrue(out.contains("#2 died; drops [BEEF x2], 3 xp"), out);
        assertTrue(out.contains("#3 died; drops [BEEF x4, LEATHER x2], 6 xp"), out);
        assertTrue(out.contains("[Steve] title §6New Discovery! / ⭐⭐⭐ §fRare Cow"), out);
        assertTrue(out.contains("[Steve] §6You discovered ⭐⭐⭐ §fRare Cow§6!"), out);
        assertTrue(out.contains("[Steve] sound minecraft:entity.player.levelup"), out);

        // A second rare cow gives no new discovery, and the total of 2 comes from the two rare
        // cows, so the plain cow's kill isn't counted.
        out = run("cmd Steve /wildlife spawn cow rare", "kill Steve 4 BEEF:1", "cmd Steve /wildlife stats");
        assertFalse(out.contains("Discovery"), out);
        assertTrue(out.contains("Total Kills: §f2"), out);
        File file = new File(plugin.getDataFolder(), "playerdata/" + Bukkit.getPlayer("Steve").getUniqueId() + ".yml");
        assertTrue(Files.readString(file.toPath()).contains("total-kills: 2"));
    }

    @Test
    void aMilestoneIsGivenOnTheKillThatReachesIt() throws Exception {
        start();
        run("op Steve", "join Steve");
        for (int kill = 1; kill <= 11; kill++) {
            String out = run("cmd Steve /wildlife spawn pig common", "kill Steve " + (kill + 1));
            // Each message must appear on exactly its own kill: the pig milestone on kill 5, the
            // total milestone and its emerald command on kill 10, and nothing on kill 11.
            assertEquals(kill == 5, out.contains("[Steve] §aYou have hunted 5 Pig!"), out);
            assertEquals(kill == 10, out.contains("[Steve] §aYou have hunted 10 animals!"), out);
            assertEquals(kill == 10, out.contains("/give Steve emerald 1"), out);
        }
    }

    @Test
    void multipliedDropsAreSplitIntoStacks() {
        List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(Material.EGG, 10), new ItemStack(Material.BEEF, 3)));
        // Times 5, EGG 10 becomes 50, split by its stack size of 16 into 16, 16, 16 and 2, and
        // BEEF 3 becomes 15; the first egg stack keeps its place and the rest are appended.
        new LootManager().multiplyDrops(drops, 5);
        assertEquals("[EGG x16, BEEF x15, EGG x16, EGG x16, EGG x2]", drops.toString());

        // With 0.5 the list still holds five entries.
        new LootManager().multiplyDrops(drops, 0.5);
        assertEquals(5, drops.size());
    }
}
