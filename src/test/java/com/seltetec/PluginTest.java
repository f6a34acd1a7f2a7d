/*
 * Enables the plugin and checks that its four data files exist and that the wildlife and journal
 * commands are bound to their classes. It also checks that reload picks up a config edited on
 * disk, for a sender with permission only.
 */
package com.seltetec;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltetec.command.HunterBookCommand;
import com.seltetec.command.WildlifeCommand;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class PluginTest extends ServerFixture {

    @Test
    void enablesWithItsFilesAndCommandsAndReloadAppliesAChangedConfig() throws Exception {
        SelteTecPlugin plugin = start();
        for (String name : new String[] {"config.yml", "messages.yml", "gui.yml", "rewards.yml"}) {
            assertTrue(new File(plugin.getDataFolder(), name).exists(), name);
        }
        assertInstanceOf(WildlifeCommand.class, plugin.getCommand("wildlife").getExecutor());
        assertInstanceOf(WildlifeCommand.class, plugin.getCommand("wildlife").getTabCompleter());
        assertInstanceOf(HunterBookCommand.class, plugin.getCommand("journal").getExecutor());

        Path config = new File(plugin.getDataFolder(), "config.yml").toPath();
        // Every "chance: 0.02" on disk becomes 1.0, and after the reload rollGolden must then
        // return true.
        Files.writeString(config, Files.readString(config).replace("chance: 0.02", "chance: 1.0"));
        // Steve is op and may reload; Alex is not and is refused.
        String out = run("op Steve", "join Steve", "cmd Steve /wildlife reload", "join Alex", "cmd Alex /wildlife reload");
        assertTrue(out.contains("[Steve] §aWildLife Rarities reloaded."), out);
        assertTrue(out.contains("[Alex] §cYou don't have permission"), out);
        assertTrue(plugin.getRarityManager().rollGolden());
    }
}
