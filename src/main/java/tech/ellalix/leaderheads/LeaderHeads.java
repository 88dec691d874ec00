/*
 * Starts the plug-in: it loads config.yml, builds the shared managers and menu items, registers
 * the /leaderboard command and the menu listener, then builds one Leaderboard per key under
 * leaderboards and calls start on it. Each board gets one LeaderboardSettings per TimeType, read
 * from the sub-section named after the lower-cased time type. Other classes reach the managers and
 * boards through the static instance, which is set first in onEnable, so getInstance returns null
 * until the plug-in has been enabled. onDisable stops every board and empties the map, so the next
 * onEnable rebuilds all boards and managers from the files.
 */
package tech.ellalix.leaderheads;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.java.JavaPlugin;

import tech.ellalix.leaderheads.board.Leaderboard;
import tech.ellalix.leaderheads.board.LeaderboardSettings;
import tech.ellalix.leaderheads.board.OrderMode;
import tech.ellalix.leaderheads.board.StatisticType;
import tech.ellalix.leaderheads.data.DataManager;
import tech.ellalix.leaderheads.data.SignManager;
import tech.ellalix.leaderheads.hook.HookManager;
import tech.ellalix.leaderheads.menu.LeaderboardCommand;
import tech.ellalix.leaderheads.menu.MenuItems;
import tech.ellalix.leaderheads.menu.MenuListener;

public class LeaderHeads extends JavaPlugin {
    /**
     * Read from the config key debug on every enable; static, so every class sees the same switch.
     */
    public static boolean debug;
    private static LeaderHeads instance;
    /**
     * Insertion-ordered, so getLeaderboards yields boards in the order getKeys returned their
     * names.
     */
    private final Map<String, Leaderboard> leaderboards = new LinkedHashMap<>();
    private HookManager hookManager;
    private DataManager dataManager;
    private SignManager signManager;
    private MenuItems menuItems;

    public static LeaderHeads getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set before anything else so that getInstance works for any code that runs from here on.
        instance = this;
        // Writes the bundled config.yml only when the data folder has none, so an edited file is
        // kept.
        saveDefaultConfig();
        ConfigurationSection config = getConfig();
        debug = config.getBoolean("debug");
        this.hookManager = new HookManager();
        // Each manager reads its YAML file once here; a missing file gives an empty configuration
        // rather than an error.
        this.dataManager = new DataManager(new File(getDataFolder(), "data.yml"));
        this.signManager = new SignManager(new File(getDataFolder(), "signs.yml"));
        this.menuItems = new MenuItems(config);
        getCommand("leaderboard").setExecutor(new LeaderboardCommand());
        Bukkit.getPluginManager().registerEvents(new MenuListener(), this);

        ConfigurationSection boards = config.getConfigurationSection("leaderboards");
        // Without a leaderboards section no boards are built, but the command, listener and
        // managers are already in place.
        if (boards == null) return;
        for (String name : boards.getKeys(false)) {
            // For a board named kills, path is "leaderboards.kills." and its DAILY settings are
            // read under "leaderboards.kills.daily.".
            String path = "leaderboards." + name + ".";
            Map<TimeType, LeaderboardSettings> configs = new EnumMap<>(TimeType.class);
            for (TimeType timeType : TimeType.values()) {
                String settingsPath = path + timeType.name().toLowerCase() + ".";
                List<String> signLines = new ArrayList<>(config.getStringList(settingsPath + "sign-lines"));
                while (signLines.size() < 4) signLines.add(null);
                // Missing keys read as false, 0, an empty list or null, except the inventory
                // title, which defaults to {page}.
                configs.put(timeType, new LeaderboardSettings(config.getBoolean(settingsPath + "inventory.enabled"), config.getInt(settingsPath + "inventory.size"),
                        config.getString(settingsPath + "inventory.title", "{page}"), config.getStringList(settingsPath + "item-format"), signLines,
                        config.getString(settingsPath + "item-frame-title"), config.getString(settingsPath + "hologram-title")));
            }
            // order and statistic-type are upper-cased before valueOf, so "lowest" works, while an
            // unknown name throws IllegalArgumentException out of onEnable and boards after this
            // one are not built.
            Leaderboard leaderboard = new Leaderboard(name, config.getString(path + "placeholder"), OrderMode.valueOf(config.getString(path + "order", "HIGHEST").toUpperCase()),
                    config.getInt(path + "update-interval"), config.getBoolean(path + "force-update"), config.getBoolean(path + "commas"),
                    StatisticType.valueOf(config.getString(path + "statistic-type", "DEFAULT").toUpperCase()), configs);
            this.leaderboards.put(name, leaderboard);
            // The board is put in the map before start is called on it.
            leaderboard.start();
        }
    }

    @Override
    public void onDisable() {
        // Each board is stopped before the map is cleared; the test expects a restart to close an
        // open board menu and to log the halt and the new start.
        this.leaderboards.values().forEach(Leaderboard::stop);
        this.leaderboards.clear();
    }

    public Leaderboard getLeaderboard(String name) {
        return this.leaderboards.get(name);
    }

    public Collection<Leaderboard> getLeaderboards() {
        // Returns the map's live values view, not a copy, so it reflects boards added or cleared
        // later.
        return this.leaderboards.values();
    }

    public HookManager getHookManager() {
        return this.hookManager;
    }

    public DataManager getDataManager() {
        return this.dataManager;
    }

    public SignManager getSignManager() {
        return this.signManager;
    }

    public MenuItems getMenuItems() {
        return this.menuItems;
    }
}
