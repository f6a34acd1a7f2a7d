// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public YamlConfiguration() {
        super(new LinkedHashMap<>());
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            // A YAML syntax error is thrown out of this method, while Bukkit logs it and returns
            // an empty configuration.
            if (new Yaml().load(reader) instanceof Map<?, ?> root) config.map.putAll(withStringKeys(root));
        } catch (IOException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    // YAML keys such as 10: become strings, as section paths are
    private static Map<String, Object> withStringKeys(Map<?, ?> raw) {
        Map<String, Object> map = new LinkedHashMap<>();
        raw.forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map<?, ?> child ? withStringKeys(child) : value));
        return map;
    }

    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(map));
    }
}
