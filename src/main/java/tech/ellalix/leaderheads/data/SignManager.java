/*
 * Loads the sign locations from signs.yml once, at construction, into a nested map from board to
 * time type to rank to a set of block locations, and hands out its branches by board or by board
 * and time type. Nothing is written back, and the map changes only when a new manager is built.
 * Example: "heads: {alltime: {1: ['world,0,64,0']}}" gives heads, ALLTIME, rank 1, the block at 0,
 * 64, 0 in world.
 */
package tech.ellalix.leaderheads.data;

import java.io.File;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

import tech.ellalix.leaderheads.TimeType;

/**
 * Reads signs.yml: board, then time type, then rank, then a list of "world,x,y,z".
 */
public class SignManager {
    private final Map<String, Map<TimeType, Map<Integer, Set<Location>>>> signs = new HashMap<>();

    public SignManager(File file) {
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        for (String board : config.getKeys(false)) {
            Map<TimeType, Map<Integer, Set<Location>>> timeTypes = new EnumMap<>(TimeType.class);
            // Time-type keys are upper-cased, so alltime and ALLTIME both match; a name outside
            // TimeType throws IllegalArgumentException out of the constructor.
            for (String timeType : config.getConfigurationSection(board).getKeys(false)) {
                ConfigurationSection ranks = config.getConfigurationSection(board + "." + timeType);
                Map<Integer, Set<Location>> locations = new HashMap<>();
                for (String rank : ranks.getKeys(false)) {
                    Set<Location> set = new HashSet<>();
                    for (String text : ranks.getStringList(rank)) {
                        // Each text splits on commas into world, x, y and z; spaces around the
                        // parts are trimmed and the coordinates must be whole numbers.
                        String[] parts = text.split(",");
                        // Bukkit.getWorld returns null for a world that isn't loaded, so such a
                        // location carries no world.
                        set.add(new Location(Bukkit.getWorld(parts[0].trim()), Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim())));
                    }
                    // Rank keys come back from getKeys as strings and are parsed to int here.
                    locations.put(Integer.parseInt(rank), set);
                }
                timeTypes.put(TimeType.valueOf(timeType.toUpperCase()), locations);
            }
            signs.put(board, timeTypes);
        }
    }

    /**
     * Returns null for a board with no entry in the file; the map returned is the manager's own,
     * not a copy.
     */
    public Map<TimeType, Map<Integer, Set<Location>>> getSigns(String board) {
        return signs.get(board);
    }

    /**
     * null when either the board or that time type has no signs.
     */
    public Map<Integer, Set<Location>> getSignsByRank(String board, TimeType timeType) {
        Map<TimeType, Map<Integer, Set<Location>>> timeTypes = signs.get(board);
        return timeTypes == null ? null : timeTypes.get(timeType);
    }
}
