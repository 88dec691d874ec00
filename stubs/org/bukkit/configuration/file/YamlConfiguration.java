// Stand-in for Bukkit's YamlConfiguration, on SnakeYAML: keys are read as strings, as Bukkit does.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class YamlConfiguration extends ConfigurationSection {
    public YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration(new LinkedHashMap<>());
        }
    }

    /**
     * Malformed YAML, or a document that is not a map, throws here; Bukkit logs it and returns an
     * empty configuration.
     */
    public static YamlConfiguration loadConfiguration(Reader reader) {
        Object data = new Yaml().load(reader);
        return new YamlConfiguration(data == null ? new LinkedHashMap<>() : (Map<String, Object>) withStringKeys(data));
    }

    private static Object withStringKeys(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> map = new LinkedHashMap<>();
        ((Map<Object, Object>) value).forEach((key, child) -> map.put(String.valueOf(key), withStringKeys(child)));
        return map;
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dump(map));
    }
}
