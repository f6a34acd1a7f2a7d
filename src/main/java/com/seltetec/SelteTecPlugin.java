/*
 * Bootstraps the plugin: it creates the persistent-data keys, builds the managers, and registers
 * the event listeners, the commands and an optional PlaceholderAPI expansion. It then starts a
 * repeating task that assigns rarities to animals already in the world. The managers and keys live
 * in fields exposed through Lombok getters, and the listeners, commands and task all reach them
 * through this plugin instance. Construction order matters. Later managers are built from the
 * config manager, and the rarity manager reads its config before anything can roll a rarity.
 */
package com.seltetec;

import com.seltetec.animal.SupportedAnimal;
import com.seltetec.command.HunterBookCommand;
import com.seltetec.command.WildlifeCommand;
import com.seltetec.config.ConfigManager;
import com.seltetec.discovery.DiscoveryManager;
import com.seltetec.gui.GUIListener;
import com.seltetec.listener.DeathListener;
import com.seltetec.listener.JournalBookListener;
import com.seltetec.listener.PlayerConnectionListener;
import com.seltetec.listener.SpawnListener;
import com.seltetec.loot.LootManager;
import com.seltetec.naming.NamingManager;
import com.seltetec.placeholder.WildlifePlaceholderExpansion;
import com.seltetec.rarity.GoldenConfig;
import com.seltetec.rarity.Rarity;
import com.seltetec.rarity.RarityConfig;
import com.seltetec.rarity.RarityManager;
import com.seltetec.reward.RewardManager;
import com.seltetec.stats.StatsManager;

import java.util.Optional;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Lombok generates a public getter for every field, which is how classes such as WildlifeCommand
 * read the managers and keys.
 */
@Getter
public class SelteTecPlugin extends JavaPlugin {

    private ConfigManager configManager;
    private RarityManager rarityManager;
    private NamingManager namingManager;
    private LootManager lootManager;
    private StatsManager statsManager;
    private DiscoveryManager discoveryManager;
    private RewardManager rewardManager;

    /**
     * These keys address the entity persistent data container, and the same instances are shared
     * by every class that tags or reads animals. Changing a key name means entities tagged under
     * the old name are no longer found.
     */
    private NamespacedKey rarityKey;
    private NamespacedKey goldenKey;
    private NamespacedKey animalKey;
    private NamespacedKey journalKey;

    @Override
    public void onEnable() {
        rarityKey = new NamespacedKey(this, "wr_rarity");
        goldenKey = new NamespacedKey(this, "wr_golden");
        animalKey = new NamespacedKey(this, "wr_animal");
        journalKey = new NamespacedKey(this, "wr_journal");

        // The config manager comes first because the rarity manager is loaded from its config and
        // the naming manager is built from it.
        configManager = new ConfigManager(this);
        rarityManager = new RarityManager();
        rarityManager.load(configManager.getConfig());
        namingManager = new NamingManager(configManager);
        lootManager = new LootManager();
        statsManager = new StatsManager(this);
        discoveryManager = new DiscoveryManager(this);
        rewardManager = new RewardManager(this);

        Bukkit.getPluginManager().registerEvents(new SpawnListener(this), this);
        Bukkit.getPluginManager().registerEvents(new DeathListener(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerConnectionListener(this), this);
        Bukkit.getPluginManager().registerEvents(new GUIListener(), this);
        Bukkit.getPluginManager().registerEvents(new JournalBookListener(this), this);

        WildlifeCommand wildlifeCommand = new WildlifeCommand(this);
        getCommand("wildlife").setExecutor(wildlifeCommand);
        getCommand("wildlife").setTabCompleter(wildlifeCommand);

        // /hunterbook and /journal both open or send the book
        HunterBookCommand bookCommand = new HunterBookCommand(this);
        getCommand("hunterbook").setExecutor(bookCommand);
        getCommand("journal").setExecutor(bookCommand);

        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new WildlifePlaceholderExpansion(this).register();
        }

        // Players who are online when the plugin enables get their stats loaded here.
        for (Player player : Bukkit.getOnlinePlayers()) {
            statsManager.loadPlayerAsync(player.getUniqueId());
        }

        // Periodically give a rarity to supported animals that have none yet
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            // The task starts after 100 ticks and repeats every 100 ticks, about five seconds at
            // the normal 20 ticks per second. It runs on the main server thread and scans every
            // loaded entity in every world.
            for (World world : Bukkit.getWorlds()) {
                for (Entity e : world.getEntities()) {
                    // Only living entities are considered, and the pattern binding provides the
                    // cast reference used below.
                    if (!(e instanceof LivingEntity entity)) continue;
                    Optional<SupportedAnimal> animalOpt = SupportedAnimal.fromEntityType(entity.getType());
                    if (animalOpt.isEmpty()) continue;
                    SupportedAnimal animal = animalOpt.get();
                    // Disabled animals and blacklisted worlds are skipped without being tagged, so
                    // they are picked up on a later pass if the config changes.
                    if (!configManager.isAnimalEnabled(animal) || configManager.getBlacklistedWorlds().contains(world.getName())) continue;

                    PersistentDataContainer pdc = entity.getPersistentDataContainer();
                    // The animal key marks an animal as rolled, so one that failed the roll is not rolled again
                    if (pdc.has(animalKey, PersistentDataType.STRING)) continue;
                    pdc.set(animalKey, PersistentDataType.STRING, animal.name());
                    double chance = configManager.getNaturalSpawnChance();
                    // The tag is set before this test. With a chance of 0.25, a random value of
                    // 0.6 skips the rest and the animal keeps only its tag, while 0.1 goes on to
                    // receive a rarity.
                    if (Math.random() > chance) continue;

                    // Rarity and golden state are rolled independently, and both configs are
                    // fetched once for the glow and naming steps below.
                    Rarity rarity = rarityManager.rollRarity();
                    boolean golden = rarityManager.rollGolden();
                    RarityConfig rc = rarityManager.getConfig(rarity);
                    GoldenConfig gc = rarityManager.getGoldenConfig();

                    pdc.set(rarityKey, PersistentDataType.STRING, rarity.name());
                    // Golden is stored as a byte, 1 for golden and 0 otherwise.
                    pdc.set(goldenKey, PersistentDataType.BYTE, (byte)(golden ? 1 : 0));

                    // Glow is on when the rarity config asks for it, or when the animal is golden
                    // and the golden config asks for it. So a golden animal of a non-glowing
                    // rarity still glows if golden glow is enabled.
                    entity.setGlowing(rc.isGlow() || (golden && gc.isGlow()));
                    // The name is rebuilt from the rolled values and forced visible, so it shows
                    // without the player looking directly at the animal.
                    entity.setCustomName(namingManager.buildName(animal, rarity, golden, rc, gc));
                    entity.setCustomNameVisible(true);
                }
            }
        }, 100L, 100L);
    }

    @Override
    public void onDisable() {
        // The null check covers an enable that failed before the stats manager was created.
        if (statsManager != null) statsManager.shutdown();
    }
}
