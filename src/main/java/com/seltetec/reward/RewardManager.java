/*
 * Looks up a milestone in rewards.yml for the player's current total and per-animal kill counts.
 * If one exists, it sends its message and runs its commands as the console, with {player} and
 * {animal} filled in.
 */
package com.seltetec.reward;

import com.seltetec.SelteTecPlugin;
import com.seltetec.animal.SupportedAnimal;
import com.seltetec.stats.PlayerData;
import com.seltetec.util.ColorUtil;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Gives the milestones of rewards.yml on the kill that reaches them.
 */
public class RewardManager {

    private final SelteTecPlugin plugin;

    public RewardManager(SelteTecPlugin plugin) {
        this.plugin = plugin;
    }

    public void checkRewards(Player player, PlayerData data, SupportedAnimal animal) {
        FileConfiguration rewards = this.plugin.getConfigManager().getRewardsConfig();
        int animalKills = data.getKillsByAnimal().getOrDefault(animal.name(), 0);
        // The section key is the exact count, so a reward under total-kills.50 fires only on the
        // kill that makes the total 50; the total and the animal milestone can both fire on one
        // kill.
        this.give(rewards.getConfigurationSection("total-kills." + data.getTotalKills().get()), player, animal);
        this.give(rewards.getConfigurationSection("animal-kills." + animalKills), player, animal);
    }

    private void give(ConfigurationSection reward, Player player, SupportedAnimal animal) {
        // No section means no milestone at this count.
        if (reward == null) return;
        String message = reward.getString("message");
        if (message != null) player.sendMessage(ColorUtil.color(this.fill(message, player, animal)));
        for (String command : reward.getStringList("commands")) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), this.fill(command, player, animal));
        }
    }

    private String fill(String text, Player player, SupportedAnimal animal) {
        return text.replace("{player}", player.getName()).replace("{animal}", animal.getProperName());
    }
}
