// Stand-in for Bukkit's server access: this console's players, worlds, plug-ins and scheduled tasks.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {
    public static final Map<String, Player> players = new LinkedHashMap<>();
    public static final List<BukkitRunnable> tasks = new ArrayList<>();
    public static long currentTick;
    private static final Map<String, OfflinePlayer> offlinePlayers = new HashMap<>();
    private static final Map<String, World> worlds = new HashMap<>();
    private static final PluginManager pluginManager = new PluginManager();

    public static Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return players.containsKey(name) ? players.get(name) : offlinePlayers.computeIfAbsent(name, OfflinePlayer::new);
    }

    /**
     * An unknown name makes a new empty world here; Bukkit returns null.
     */
    public static World getWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Ignores the holder and accepts any size; Bukkit keeps the holder and needs a multiple of 9.
     */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(InventoryType.CHEST, size, title);
    }

    public static void tick() {
        currentTick++;
        new ArrayList<>(tasks).forEach(task -> task.tick(currentTick));
    }
}
