/*
 * Drives the journal menus through console lines and checks the inventories and replies they
 * produce. The first test opens the journal, moves to the animal list, a species page and back
 * again. It checks titles, slot contents and that every click is cancelled. The second test gives
 * the journal book and opens the menu by using it.
 */
package com.seltetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JournalTest extends ServerFixture {

    @Test
    void menusLeadToAnimalsAndSpeciesAndBackWithEveryClickCancelled() throws Exception {
        start();
        // Six clicks follow the command, each expected to be cancelled by GUIListener, and the
        // last line sends the command from the console.
        String out = run("join Steve", "cmd Steve /hunterbook", "click Steve 11", "click Steve 0", "click Steve 22",
                "click Steve 49", "click Steve 40", "click Steve 22", "console /journal");
        assertTrue(out.contains("[Steve] opens \"§2§lHunter Journal\""), out);
        assertTrue(out.contains("13: PAPER x1 \"§eStatistics\" [§7Kills: §f0"), out);
        assertTrue(out.contains("15: EXPERIENCE_BOTTLE x1 \"§bCompletion: §f0.0%\""), out);
        assertTrue(out.contains("[Steve] opens \"§2Animals §7(Page 1)\"\n  0: COW_SPAWN_EGG x1 \"§fCow\""), out);
        assertTrue(out.contains("49: ARROW x1 \"§cBack\""), out);
        assertTrue(out.contains("[Steve] opens \"§2Cow\""), out);
        assertTrue(out.contains("16: GRAY_DYE x1 \"§6✨ Golden\""), out);
        assertEquals(2, out.split("opens \"§2Animals").length - 1, out);
        assertEquals(2, out.split("opens \"§2§lHunter Journal").length - 1, out);
        assertTrue(out.contains("[Steve] closes the inventory"), out);
        // One " cancelled" appears for each of the six click lines.
        assertEquals(6, out.split(" cancelled").length - 1, out);
        // The console is not a player, so the journal command refuses it.
        assertTrue(out.contains("[console] Players only."), out);
    }

    @Test
    void theJournalBookIsGivenAndOpensTheMenu() throws Exception {
        start();
        // Bob never joined, so the first givebook fails; the second goes to Alex, who then uses
        // the book.
        String out = run("op Steve", "join Steve", "join Alex", "cmd Steve /wildlife givebook Bob",
                "cmd Steve /wildlife givebook Alex", "use Alex");
        assertTrue(out.contains("[Steve] §cThat player is not online."), out);
        assertTrue(out.contains("[Steve] §aHunter Journal given."), out);
        assertTrue(out.contains("[Alex] opens \"§2§lHunter Journal\""), out);
        // The book carries a wr_journal value of 1 in its persistent data.
        assertTrue(console.getPlayer("Alex").getInventory().getItem(0).toString()
                .startsWith("BOOK x1 \"§2§lHunter Journal\" [§7Right-click to open your journal] {wildliferarities:wr_journal=1}"));
    }
}
