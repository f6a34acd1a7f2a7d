/*
 * Caches each player's kill counts, golden count, highest rarity, last kill time and discoveries
 * in a map keyed by UUID. It mirrors them to one YAML file per player under playerdata.
 * getPlayerData reads the file on first use and keeps the result. The async methods load, save and
 * delete on scheduler worker threads, while unloadPlayer and shutdown save on the calling thread.
 * A missing file yields empty figures.
 */
package com.seltetec.stats;

import com.seltetec.SelteTecPlugin;
import com.seltetec.animal.SupportedAnimal;
import com.seltetec.rarity.Rarity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps each player's figures in memory and in playerdata/<uuid>.yml.
 */
public class StatsManager {

    private final SelteTecPlugin plugin;
    private final File folder;
    /**
     * A concurrent map, because async loads and saves reach it from scheduler threads as well as
     * the main thread.
     */
    private final Map<UUID, PlayerData> cache = new ConcurrentHashMap<>();

    public StatsManager(SelteTecPlugin plugin) {
        this.plugin = plugin;
        this.folder = new File(plugin.getDataFolder(), "playerdata");
    }

    public PlayerData getPlayerData(UUID uuid) {
        // ConcurrentHashMap runs computeIfAbsent atomically per key, so an async preload and a
        // main-thread request can't create two PlayerData objects for one player.
        return this.cache.computeIfAbsent(uuid, this::load);
    }

    public void loadPlayerAsync(UUID uuid) {
        // Only warms the cache off the main thread; the returned value is dropped because
        // getPlayerData has already stored it.
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> this.getPlayerData(uuid));
    }

    public void persistAsync(UUID uuid) {
        PlayerData data = this.cache.get(uuid);
        // A player who is not cached has nothing to write.
        if (data != null) this.saveAsync(uuid, data);
    }

    public void persistDiscoveryAsync(UUID uuid, String key) {
        // Discoveries are saved in the same file as the other figures
        this.persistAsync(uuid);
    }

    public void unloadPlayer(UUID uuid) {
        PlayerData data = this.cache.remove(uuid);
        // Saved at once, so a quick rejoin's load reads the figures of this session
        if (data != null) this.save(uuid, data);
    }

    public void resetPlayerAsync(UUID uuid, Runnable callback) {
        // The empty object replaces the cached one before the file is deleted, so reads made in
        // between already see zeros; the callback runs on the main thread once the delete is done.
        this.cache.put(uuid, new PlayerData());
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            this.file(uuid).delete();
            Bukkit.getScheduler().runTask(this.plugin, callback);
        });
    }

    /**
     * Discovered animal and rarity pairs, golden or not, out of all of them.
     */
    public double getCompletionPercent(UUID uuid) {
        // Keys take the form ANIMAL:RARITY:golden, such as COW:RARE:false, and a pair counts once
        // whether it was found golden, plain or both.
        PlayerData data = this.getPlayerData(uuid);
        int found = 0;
        for (SupportedAnimal animal : SupportedAnimal.values()) {
            for (Rarity rarity : Rarity.values()) {
                String key = animal.name() + ":" + rarity.name() + ":";
                if (data.isDiscovered(key + false) || data.isDiscovered(key + true)) found++;
            }
        }
        // Multiplying by 100.0 first forces floating-point division; per StatsTest, 2 found pairs
        // out of 125 give 1.6.
        return found * 100.0 / (SupportedAnimal.values().length * Rarity.values().length);
    }

    public void shutdown() {
        // Writes every cached player on the calling thread, so all files are on disk when the
        // method returns.
        this.cache.forEach(this::save);
    }

    private File file(UUID uuid) {
        return new File(this.folder, uuid + ".yml");
    }

    private PlayerData load(UUID uuid) {
        PlayerData data = new PlayerData();
        File file = this.file(uuid);
        // Without a file the player is new: empty figures are returned, and getPlayerData caches
        // them.
        if (!file.exists()) return data;

        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
        data.getTotalKills().set(yaml.getInt("total-kills"));
        data.getGoldenFound().set(yaml.getInt("golden-found"));
        // A missing highest-rarity key reads as NONE.
        data.setHighestRarity(yaml.getString("highest-rarity", "NONE"));
        data.setLastKillTime(yaml.getLong("last-kill-time"));
        this.loadCounts(yaml.getConfigurationSection("kills-by-animal"), data.getKillsByAnimal());
        this.loadCounts(yaml.getConfigurationSection("kills-by-rarity"), data.getKillsByRarity());
        yaml.getStringList("discoveries").forEach(data::addDiscovery);
        return data;
    }

    private void loadCounts(ConfigurationSection section, Map<String, Integer> counts) {
        if (section == null) return;
        // getKeys(false) takes only the section's direct children; a missing section leaves the
        // map empty.
        for (String key : section.getKeys(false)) counts.put(key, section.getInt(key));
    }

    private void saveAsync(UUID uuid, PlayerData data) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> this.save(uuid, data));
    }

    private void save(UUID uuid, PlayerData data) {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.set("total-kills", data.getTotalKills().get());
        yaml.set("golden-found", data.getGoldenFound().get());
        yaml.set("highest-rarity", data.getHighestRarity());
        yaml.set("last-kill-time", data.getLastKillTime());
        // The maps and the list are copied, so the YAML holds a snapshot while other threads may
        // still change the live collections.
        yaml.set("kills-by-animal", new HashMap<>(data.getKillsByAnimal()));
        yaml.set("kills-by-rarity", new HashMap<>(data.getKillsByRarity()));
        yaml.set("discoveries", new ArrayList<>(data.getDiscoveries()));
        try {
            this.folder.mkdirs();
            yaml.save(this.file(uuid));
        } catch (IOException e) {
            // A failed write is only logged, and the figures stay in memory.
            this.plugin.getLogger().warning("Could not save the figures of " + uuid + ": " + e.getMessage());
        }
    }
}
