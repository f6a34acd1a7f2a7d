/*
 * Checks the stats command and the reset of an offline player's figures and file. It also checks
 * the wildlife placeholders, that figures survive a quit and a new enable from the same folder,
 * and how completion counts discoveries.
 */
package com.seltetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltetec.stats.PlayerData;

import console.Console;

import java.io.File;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class StatsTest extends ServerFixture {

    @Test
    void statsShowThePlayersFigures() throws Exception {
        start();
        String out = run("op Steve", "join Steve", "cmd Steve /wildlife spawn cow rare golden", "kill Steve 2",
                "cmd Steve /wildlife stats", "console /wildlife stats");
        // The golden rare cow counts once in kills and once in golden found.
        assertTrue(out.contains("[Steve] §2Total Kills: §f1\n[Steve] §2Golden Found: §61\n[Steve] §2Highest Rarity: §fRARE"), out);
        assertTrue(out.contains("[console] Players only."), out);
    }

    @Test
    void resetClearsAnOfflinePlayersFiguresAndFile() throws Exception {
        SelteTecPlugin plugin = start();
        // Alex kills a cow and then quits, which must leave a file on disk.
        run("op Steve", "join Steve", "join Alex", "cmd Steve /wildlife spawn cow common", "kill Alex 3", "quit Alex");
        File file = new File(plugin.getDataFolder(), "playerdata/" + Bukkit.getOfflinePlayer("Alex").getUniqueId() + ".yml");
        assertTrue(file.exists());

        // Reset without a name gives the usage line; reset Alex deletes the file and replaces the
        // cached figures with zeros.
        String out = run("cmd Steve /wildlife reset", "cmd Steve /wildlife reset Alex", "papi Steve %wildlife_totalkills%");
        assertTrue(out.contains("[Steve] §cUsage: /wildlife reset <player>"), out);
        assertTrue(out.contains("[Steve] §aThe player's hunting statistics were reset."), out);
        assertFalse(file.exists());
        // Alex's total reads 0 after the reset.
        assertTrue(run("papi Alex %wildlife_totalkills%").endsWith("\n0\n"));
    }

    @Test
    void placeholdersGiveTheFiguresAndLeaveUnknownOnes() throws Exception {
        start();
        run("op Steve", "join Steve", "cmd Steve /wildlife spawn cow legendary golden", "kill Steve 2");
        String out = run("papi Steve %wildlife_totalkills% %wildlife_golden% %wildlife_best% %wildlife_cow% %wildlife_pig%"
                + " %wildlife_completion% %wildlife_nope%");
        // One discovered pair gives 1 * 100.0 / 125 = 0.8, and the unknown %wildlife_nope% stays
        // as written.
        assertTrue(out.endsWith("\n1 1 LEGENDARY 1 0 0.8% %wildlife_nope%\n"), out);
    }

    @Test
    void figuresSurviveAQuitAndAFreshEnable() throws Exception {
        start();
        run("op Steve", "join Steve", "cmd Steve /wildlife spawn cow rare", "kill Steve 2", "quit Steve");
        console.disable();

        // A new Console on the same folder must read the figures from the saved file.
        console = new Console(dir);
        console.enable();
        String out = run("op Steve", "join Steve", "cmd Steve /wildlife stats", "cmd Steve /wildlife spawn cow rare", "kill Steve 2");
        assertTrue(out.contains("Total Kills: §f1"), out);
        assertTrue(out.contains("Highest Rarity: §fRARE"), out);
        // The rare cow was discovered before the restart, so killing one again announces nothing.
        assertFalse(out.contains("discovered"), out);
    }

    @Test
    void completionCountsEachAnimalAndRarityOnceGoldenOrNot() throws Exception {
        SelteTecPlugin plugin = start();
        UUID id = UUID.randomUUID();
        PlayerData data = plugin.getStatsManager().getPlayerData(id);
        data.addDiscovery("COW:RARE:false");
        data.addDiscovery("COW:RARE:true");
        data.addDiscovery("PIG:COMMON:true");
        // COW:RARE golden and plain count as one pair and PIG:COMMON as another: 2 * 100.0 / 125 =
        // 1.6.
        assertEquals(1.6, plugin.getStatsManager().getCompletionPercent(id), 1e-9);
    }
}
