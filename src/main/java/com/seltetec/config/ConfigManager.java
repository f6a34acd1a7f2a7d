/*
 * Loads and exposes the plugin's four YAML configurations: the main config through the plugin's
 * own config handling, plus messages.yml, gui.yml and rewards.yml from the data folder. The
 * constructor loads everything at once, and load or reload assigns new objects to all four fields,
 * so callers should fetch them through the getters rather than keep older references. The typed
 * accessors read fixed main-config paths and supply a default when a key is absent. Message
 * lookups fill {name} placeholders and then translate colour codes through ColorUtil.
 */
package com.seltetec.config;

import com.seltetec.SelteTecPlugin;
import com.seltetec.animal.SupportedAnimal;
import com.seltetec.util.ColorUtil;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private final SelteTecPlugin plugin;
    private FileConfiguration config;
    private FileConfiguration messages;
    private FileConfiguration guiConfig;
    private FileConfiguration rewardsConfig;

    public ConfigManager(SelteTecPlugin plugin) {
        this.plugin = plugin;
        load();
    }

    public void load() {
        // Copies the bundled config.yml only when none exists yet, then rereads it from disk so
        // edits made since startup take effect on reload.
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
        config = plugin.getConfig();

        messages = loadResource("messages.yml");
        guiConfig = loadResource("gui.yml");
        rewardsConfig = loadResource("rewards.yml");
    }

    public void reload() {
        load();
    }

    private FileConfiguration loadResource(String name) {
        File file = new File(plugin.getDataFolder(), name);
        if (!file.exists()) {
            // Writes the bundled default only on first run, so a server owner's edited copy is
            // never replaced.
            plugin.saveResource(name, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public FileConfiguration getMessages() {
        return messages;
    }

    public FileConfiguration getGuiConfig() {
        return guiConfig;
    }

    public FileConfiguration getRewardsConfig() {
        return rewardsConfig;
    }

    // Animals
    public boolean isAnimalEnabled(SupportedAnimal animal) {
        // Looks up animals.<constant name>.enabled using the enum name exactly as declared; an
        // animal with no entry counts as enabled.
        return config.getBoolean("animals." + animal.name() + ".enabled", true);
    }

    // Spawn settings
    public Set<String> getAllowedSpawnReasons() {
        // An absent list yields an empty set, and repeated entries collapse into one.
        List<String> reasons = config.getStringList("spawn-reasons");
        return new HashSet<>(reasons);
    }

    public double getNaturalSpawnChance() {
        return config.getDouble("spawn.natural-chance", 1.0);
    }

    public boolean isBreedingEnabled() {
        return config.getBoolean("spawn.enable-breeding", true);
    }

    public double getBreedingChance() {
        return config.getDouble("spawn.breeding-chance", 1.0);
    }

    public boolean isSpawnEggEnabled() {
        return config.getBoolean("spawn.enable-spawn-eggs", false);
    }

    public boolean isSpawnerEnabled() {
        return config.getBoolean("spawn.enable-spawner", false);
    }

    public boolean isCommandSpawnEnabled() {
        return config.getBoolean("spawn.enable-command-spawns", false);
    }

    public boolean isCustomSpawnEnabled() {
        return config.getBoolean("spawn.enable-custom-spawns", false);
    }

    // UI settings
    public boolean isUseResourcepackBadges() {
        return config.getBoolean("nametags.use-resourcepack-badges", false);
    }

    public String getBadgeGlyph(String badgeName) {
        // The badge name is lowercased to match the key; returns null when no glyph is configured
        // for that badge.
        return config.getString("nametags.badge-glyphs." + badgeName.toLowerCase(), null);
    }

    public boolean isResourcepackEnabled() {
        return config.getBoolean("resourcepack.enabled", false);
    }

    public String getHuntersJournalItemModel() {
        return config.getString("resourcepack.hunters-journal-item-model", "seltetec:hunters_journal");
    }

    public List<String> getBlacklistedWorlds() {
        return config.getStringList("blacklisted-worlds");
    }

    public boolean isDebug() {
        return config.getBoolean("debug", false);
    }

    public NameVisibility getNameVisibility() {
        try {
            // Uppercasing lets a lowercase value such as hidden match the enum; any unrecognised
            // value falls back to ALWAYS instead of failing.
            return NameVisibility.valueOf(config.getString("naming.visibility", "ALWAYS").toUpperCase());
        } catch (IllegalArgumentException e) {
            return NameVisibility.ALWAYS;
        }
    }

    public String getNameFormat() {
        return config.getString("naming.format", "{golden}{stars} &f{rarity} {animal}");
    }

    public String getGoldenPrefix() {
        return config.getString("naming.golden-prefix", "✨ ");
    }

    // Messages
    public String getMessage(String key) {
        // An unknown key is returned as the message text itself, so a missing entry shows its path
        // in game rather than nothing.
        return ColorUtil.color(messages.getString(key, key));
    }

    public String getMessage(String key, Map<String, String> placeholders) {
        String raw = messages.getString(key, key);
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            // Every occurrence of {key} is replaced literally before colouring, so colour codes
            // inside values are translated too; e.g. {animal} with value Cow turns "A {animal}!"
            // into "A Cow!".
            raw = raw.replace("{" + entry.getKey() + "}", entry.getValue());
        }

        return ColorUtil.color(raw);
    }
}
