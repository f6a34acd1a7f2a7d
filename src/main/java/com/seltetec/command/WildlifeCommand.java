/*
 * Dispatches the /wildlife subcommands: reloading configuration, handing out the journal item,
 * showing and resetting player stats, and spawning an animal of a chosen rarity. It also provides
 * tab completion for the subcommand, animal and rarity arguments. Each branch does its own
 * permission and argument checks and replies with a configured or coloured message. onCommand
 * always returns true, so Bukkit never prints usage itself. Spawned animals get the same name,
 * glow and persistent-data tags as the plugin's periodic rarity task applies, plus a health
 * multiplier.
 */
package com.seltetec.command;

import com.seltetec.SelteTecPlugin;
import com.seltetec.animal.SupportedAnimal;
import com.seltetec.item.HunterJournalItem;
import com.cryptomorin.xseries.XAttribute;
import com.seltetec.rarity.GoldenConfig;
import com.seltetec.rarity.Rarity;
import com.seltetec.rarity.RarityConfig;
import com.seltetec.rarity.RarityManager;
import com.seltetec.stats.PlayerData;
import com.seltetec.util.ColorUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Handles all /wildlife commands and subcommands.
 */
public class WildlifeCommand implements CommandExecutor, TabCompleter {

    private final SelteTecPlugin plugin;

    public WildlifeCommand(SelteTecPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(plugin.getConfigManager().getMessage("usage.wildlife"));
            return true;
        }
        // The subcommand is matched lowercased. Arrow cases do not fall through, so each branch
        // either returns early or ends at the shared return below.
        switch (args[0].toLowerCase()) {
            case "reload" -> {
                if (!sender.hasPermission("wildlife.reload")) {
                    sender.sendMessage(plugin.getConfigManager().getMessage("no-permission"));
                    return true;
                }
                // The config is reloaded first so that the rarity manager re-parses the fresh
                // values rather than the old ones.
                plugin.getConfigManager().reload();
                // Re-parse rarity configs after reload
                plugin.getRarityManager().load(plugin.getConfigManager().getConfig());
                sender.sendMessage(plugin.getConfigManager().getMessage("reload-success"));
            }
            case "givebook" -> {
                if (!sender.hasPermission("wildlife.admin")) {
                    sender.sendMessage(plugin.getConfigManager().getMessage("no-permission"));
                    return true;
                }
                if (args.length < 2) {
                    sender.sendMessage(ColorUtil.color("&cUsage: /wildlife givebook <player>"));
                    return true;
                }
                // Only online players are found by name; a name with no online player gets the
                // not-found message.
                Player target = Bukkit.getPlayer(args[1]);
                if (target == null) {
                    sender.sendMessage(plugin.getConfigManager().getMessage("player-not-found"));
                    return true;
                }
                target.getInventory().addItem(HunterJournalItem.create(plugin));
                sender.sendMessage(plugin.getConfigManager().getMessage("book-given"));
            }
            case "stats" -> {
                // In this branch the player check comes before the permission check, so console
                // gets the players-only reply.
                if (!(sender instanceof Player player)) {
                    sender.sendMessage("Players only.");
                    return true;
                }
                if (!sender.hasPermission("wildlife.stats")) {
                    sender.sendMessage(plugin.getConfigManager().getMessage("no-permission"));
                    return true;
                }
                PlayerData pd = plugin.getStatsManager().getPlayerData(player.getUniqueId());
                // Three lines are sent: total kills, golden animals found and highest rarity,
                // coloured with ampersand codes.
                player.sendMessage(ColorUtil.color("&2Total Kills: &f" + pd.getTotalKills().get()));
                player.sendMessage(ColorUtil.color("&2Golden Found: &6" + pd.getGoldenFound().get()));
                player.sendMessage(ColorUtil.color("&2Highest Rarity: &f" + pd.getHighestRarity()));
            }
            case "reset" -> {
                if (!sender.hasPermission("wildlife.admin")) {
                    sender.sendMessage(plugin.getConfigManager().getMessage("no-permission"));
                    return true;
                }
                if (args.length < 2) {
                    sender.sendMessage(ColorUtil.color("&cUsage: /wildlife reset <player>"));
                    return true;
                }
                // getOfflinePlayer returns a player object for any name, so reset also reaches
                // players who are not online. The success message is sent only when the stats
                // manager invokes the callback.
                OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
                plugin.getStatsManager().resetPlayerAsync(target.getUniqueId(),
                        () -> sender.sendMessage(plugin.getConfigManager().getMessage("reset-success")));
            }
            case "spawn" -> {
                if (!sender.hasPermission("wildlife.spawn")) {
                    sender.sendMessage(plugin.getConfigManager().getMessage("no-permission"));
                    return true;
                }
                if (!(sender instanceof Player player)) {
                    sender.sendMessage("Players only.");
                    return true;
                }
                // Animal and rarity are required; the golden flag is optional.
                if (args.length < 3) {
                    sender.sendMessage(ColorUtil.color("&cUsage: /wildlife spawn <animal> <rarity> [golden]"));
                    return true;
                }
                handleSpawn(player, args);
            }
            case "info" -> {
                sender.sendMessage(plugin.getConfigManager().getMessage("usage.info"));
            }
            default -> sender.sendMessage(plugin.getConfigManager().getMessage("usage.wildlife"));
        }
        return true;
    }

    private void handleSpawn(Player player, String[] args) {
        // Animal names are the enum constant names, such as POLAR_BEAR, which are the same strings
        // tab completion offers.
        var animalOpt = SupportedAnimal.fromName(args[1].toUpperCase());
        if (animalOpt.isEmpty()) {
            player.sendMessage(ColorUtil.color("&cUnknown animal."));
            return;
        }
        Rarity rarity;
        // valueOf throws IllegalArgumentException for any name not in Rarity, which becomes the
        // unknown-rarity message.
        try { rarity = Rarity.valueOf(args[2].toUpperCase()); }
        catch (IllegalArgumentException e) {
            player.sendMessage(ColorUtil.color("&cUnknown rarity."));
            return;
        }
        // Only a fourth argument equal to golden, in any case, makes the animal golden; any other
        // word leaves it normal.
        boolean golden = args.length >= 4 && args[3].equalsIgnoreCase("golden");

        SupportedAnimal animal = animalOpt.get();
        // The cast relies on every listed entity type being a living entity; the animal appears at
        // the player's exact location.
        LivingEntity entity = (LivingEntity) player.getWorld().spawnEntity(
                player.getLocation(), animal.getEntityType());

        // Apply rarity stats
        RarityManager rm = plugin.getRarityManager();
        RarityConfig rc = rm.getConfig(rarity);
        GoldenConfig gc = rm.getGoldenConfig();

        // The multipliers compound. A rarity multiplier of 2.0 with a golden multiplier of 1.5
        // gives 3.0, so a cow with base health 10 ends with 30.
        double healthMult = rc.getHealthMultiplier() * (golden ? gc.getHealthMultiplier() : 1.0);
        // XAttribute resolves the max-health attribute for the running server; if it or the
        // entity's attribute instance is missing, health stays unchanged.
        XAttribute.of("max_health").ifPresent(attr -> {
            AttributeInstance ai = entity.getAttribute(attr.get());
            if (ai != null) {
                ai.setBaseValue(ai.getBaseValue() * healthMult);
                // Health is set to the new maximum so the animal starts at full health instead of
                // at its old value.
                entity.setHealth(ai.getValue());
            }
        });

        entity.setGlowing(rc.isGlow() || (golden && gc.isGlow()));
        entity.setCustomName(plugin.getNamingManager().buildName(animal, rarity, golden, rc, gc));
        entity.setCustomNameVisible(true);

        // The animal key is set here too, so the periodic rarity task treats this entity as
        // already rolled and leaves its rarity alone.
        PersistentDataContainer pdc = entity.getPersistentDataContainer();
        pdc.set(plugin.getRarityKey(), PersistentDataType.STRING, rarity.name());
        pdc.set(plugin.getGoldenKey(), PersistentDataType.BYTE, (byte)(golden ? 1 : 0));
        pdc.set(plugin.getAnimalKey(), PersistentDataType.STRING, animal.name());

        player.sendMessage(plugin.getConfigManager().getMessage("spawn-success"));
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
            // Each suggestion list is complete and not narrowed by what the sender has typed so
            // far.
            return Arrays.asList("reload", "givebook", "stats", "reset", "spawn", "info");
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("spawn")) {
            List<String> animals = new ArrayList<>();
            for (SupportedAnimal a : SupportedAnimal.values()) animals.add(a.name());
            return animals;
        }
        if (args.length == 3 && args[0].equalsIgnoreCase("spawn")) {
            List<String> rarities = new ArrayList<>();
            for (Rarity r : Rarity.values()) rarities.add(r.name());
            return rarities;
        }
        // An empty list offers no suggestions for other positions, such as the player name after
        // givebook.
        return Collections.emptyList();
    }
}
