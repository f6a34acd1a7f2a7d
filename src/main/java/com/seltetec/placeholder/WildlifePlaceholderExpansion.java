/*
 * Exposes per-player wildlife statistics to PlaceholderAPI under the wildlife identifier. Each
 * request fetches the player's stored data once. It then matches the parameter case-insensitively
 * against fixed keys (completion percent, supported animal count, total kills, golden count, best
 * rarity), and finally against supported animal names for per-animal kill counts.
 */
package com.seltetec.placeholder;

import com.seltetec.SelteTecPlugin;
import com.seltetec.animal.SupportedAnimal;
import com.seltetec.stats.PlayerData;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.OfflinePlayer;
import org.jetbrains.annotations.NotNull;

public class WildlifePlaceholderExpansion extends PlaceholderExpansion {

    private final SelteTecPlugin plugin;

    public WildlifePlaceholderExpansion(SelteTecPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public @NotNull String getIdentifier() { return "wildlife"; }

    @Override
    public @NotNull String getAuthor() { return "SelteTec"; }

    @Override
    public @NotNull String getVersion() { return plugin.getDescription().getVersion(); }

    /**
     * Returning true keeps the expansion registered when PlaceholderAPI reloads.
     */
    @Override
    public boolean persist() { return true; }

    @Override
    public String onRequest(OfflinePlayer player, @NotNull String params) {
        if (player == null) return "";
        PlayerData data = plugin.getStatsManager().getPlayerData(player.getUniqueId());

        if (params.equalsIgnoreCase("completion")) {
            // One decimal with a literal percent sign, so 42.36 is shown as 42.4%.
            return String.format("%.1f%%", plugin.getStatsManager().getCompletionPercent(player.getUniqueId()));
        }
        if (params.equalsIgnoreCase("animals")) {
            return String.valueOf(SupportedAnimal.values().length);
        }
        if (params.equalsIgnoreCase("totalkills")) {
            return String.valueOf(data.getTotalKills().get());
        }
        if (params.equalsIgnoreCase("golden")) {
            return String.valueOf(data.getGoldenFound().get());
        }
        if (params.equalsIgnoreCase("best")) {
            return data.getHighestRarity();
        }

        // Per-animal placeholder: %wildlife_<animal>%
        for (SupportedAnimal animal : SupportedAnimal.values()) {
            if (params.equalsIgnoreCase(animal.name())) {
                // An animal with no recorded kills has no map entry and reports 0.
                Integer kills = data.getKillsByAnimal().get(animal.name());
                return String.valueOf(kills == null ? 0 : kills);
            }
        }

        // Null tells PlaceholderAPI the parameter is unknown, so the placeholder text is left
        // unreplaced.
        return null;
    }
}
