/*
 * Keeps the stats manager in step with who is online: a player's data is loaded through
 * loadPlayerAsync on join and unloaded on quit, both keyed by the player's UUID.
 */
package com.seltetec.listener;

import com.seltetec.SelteTecPlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerConnectionListener implements Listener {

    private final SelteTecPlugin plugin;

    public PlayerConnectionListener(SelteTecPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        this.plugin.getStatsManager().loadPlayerAsync(event.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        this.plugin.getStatsManager().unloadPlayer(event.getPlayer().getUniqueId());
    }
}
