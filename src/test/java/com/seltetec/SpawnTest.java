/*
 * Checks which spawns get a rarity, and the periodic task that rolls animals present before
 * enable. It also checks the spawn command's tags and errors, that a zero-weight rarity never
 * comes, and the badge names.
 */
package com.seltetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltetec.animal.SupportedAnimal;
import com.seltetec.rarity.Rarity;
import com.seltetec.rarity.RarityManager;

import console.Console;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class SpawnTest extends ServerFixture {

    @Test
    void onlyAllowedSpawnsOfSupportedAnimalsGetARarity() throws Exception {
        SelteTecPlugin plugin = start();
        FileConfiguration config = plugin.getConfigManager().getConfig();
        config.set("blacklisted-worlds", List.of("world_nether"));
        config.set("animals.PIG.enabled", false);
        // Zeroing four weights leaves only legendary; load is called again so the manager reads
        // the edited config.
        for (String rarity : new String[] {"common", "uncommon", "rare", "epic"}) config.set("rarities." + rarity + ".weight", 0);
        plugin.getRarityManager().load(config);

        // Only #1 qualifies: #2 is a spawn egg, #3 is in a blacklisted world, #4 is a disabled pig
        // and #5 is unsupported.
        String out = run("spawn COW NATURAL", "spawn COW SPAWNER_EGG", "spawn COW NATURAL world_nether", "spawn PIG NATURAL",
                "spawn ZOMBIE NATURAL");
        assertTrue(out.contains("#1 COW \"§6⭐⭐⭐⭐⭐ §fLegendary Cow\" glowing"), out);
        assertTrue(out.contains("wr_rarity=LEGENDARY"), out);
        assertTrue(out.contains("health 30.0/30.0 speed 0.3"), out);
        // Only #2 carries wr_animal, because the world and pig checks return before the animal key
        // is written, while the spawn-egg check comes after it.
        for (String plain : new String[] {"#2 COW {wildliferarities:wr_animal=COW} health", "#3 COW health", "#4 PIG health", "#5 ZOMBIE health"}) {
            assertTrue(out.contains(plain), out);
        }
        // The periodic task leaves them plain too
        assertEquals("> tick 100\n", run("tick 100"));
    }

    @Test
    void thePeriodicTaskRollsEachPlainAnimalOnce() throws Exception {
        console = new Console(dir);
        // The twenty cows spawn before enable, so they reach the plugin only through the periodic
        // task.
        for (int i = 0; i < 20; i++) console.run("spawn COW NATURAL");
        console.enable();
        // With a chance of one half some cows end up tagged, yet the second tick prints nothing,
        // since the first tick marked every cow.
        plugin().getConfigManager().getConfig().set("spawn.natural-chance", 0.5);
        String first = run("tick 100");
        assertTrue(first.contains("wr_rarity="), first);
        assertEquals("> tick 1000\n", run("tick 1000"));
    }

    @Test
    void spawnCommandSpawnsATaggedAnimal() throws Exception {
        start();
        // #3 comes after the two players; dragon, mythic and a missing rarity each give an error,
        // and Alex lacks permission.
        String out = run("op Steve", "join Steve", "join Alex", "cmd Steve /wildlife spawn cow legendary golden",
                "cmd Steve /wildlife spawn dragon rare", "cmd Steve /wildlife spawn cow mythic", "cmd Steve /wildlife spawn cow",
                "cmd Alex /wildlife spawn cow rare");
        assertTrue(out.contains("#3 COW \"§6✨ ⭐⭐⭐⭐⭐ §fLegendary Cow\" glowing"), out);
        assertTrue(out.contains("wr_animal=COW, wildliferarities:wr_rarity=LEGENDARY, wildliferarities:wr_golden=1"), out);
        // Golden doubles legendary health: the 30 from the first test becomes 60.
        assertTrue(out.contains("health 60.0/60.0"), out);
        assertTrue(out.contains("[Steve] §aAnimal spawned."), out);
        assertTrue(out.contains("[Steve] §cUnknown animal.\n"), out);
        assertTrue(out.contains("[Steve] §cUnknown rarity.\n"), out);
        assertTrue(out.contains("[Steve] §cUsage: /wildlife spawn"), out);
        assertTrue(out.contains("[Alex] §cYou don't have permission"), out);
    }

    @Test
    void aRarityOfWeightZeroNeverComes() {
        YamlConfiguration config = new YamlConfiguration();
        config.set("rarities.common.weight", 0);
        RarityManager manager = new RarityManager();
        manager.load(config);
        Set<Rarity> rolled = EnumSet.noneOf(Rarity.class);
        // 2000 rolls are enough for the four remaining rarities to appear, while COMMON, with
        // weight 0, must never appear.
        for (int i = 0; i < 2000; i++) rolled.add(manager.rollRarity());
        // EnumSet.range follows declaration order, from UNCOMMON through LEGENDARY.
        assertEquals(EnumSet.range(Rarity.UNCOMMON, Rarity.LEGENDARY), rolled);
    }

    @Test
    void namesShowTheBadgeGlyphInPlaceOfTheRarity() throws Exception {
        SelteTecPlugin plugin = start();
        // With badges on, the rarity word gives way to a glyph, and a golden animal gets a
        // different glyph from a plain one.
        plugin.getConfigManager().getConfig().set("nametags.use-resourcepack-badges", true);
        RarityManager rm = plugin.getRarityManager();
        String rare = plugin.getNamingManager().buildName(SupportedAnimal.COW, Rarity.RARE, false, rm.getConfig(Rarity.RARE), rm.getGoldenConfig());
        String golden = plugin.getNamingManager().buildName(SupportedAnimal.COW, Rarity.RARE, true, rm.getConfig(Rarity.RARE), rm.getGoldenConfig());
        assertEquals("§9⭐⭐⭐ §f\uE003 Cow", rare);
        assertEquals("§6✨ ⭐⭐⭐ §f\uE006 Cow", golden);
        assertFalse(rare.contains("Rare"));
    }
}
