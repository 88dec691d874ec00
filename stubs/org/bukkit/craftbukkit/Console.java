// Stand-in for the server and its console: loads the plug-in that plugin.yml names, enables it, and runs the lines typed on standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.block.data.Directional;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
    public static JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %3$s: %5$s%n");
        enable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!execute(line)) return;
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    public static JavaPlugin enable() throws Exception {
        for (String name : new String[]{"PlaceholderAPI", "MVdWPlaceholderAPI"}) {
            // The placeholder plug-ins are bare enabled names; their values come only from the
            // maps that the set command fills.
            Bukkit.getPluginManager().plugins.put(name, new Plugin(name));
            Bukkit.getPluginManager().plugins.get(name).setEnabled(true);
        }
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Console.class.getResourceAsStream("/plugin.yml")));
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(description);
        Bukkit.getPluginManager().plugins.put(plugin.getName(), plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    public static boolean execute(String line) throws Exception {
        String[] words = line.trim().split(" +");
        Player player = Bukkit.players.get(words.length > 1 ? words[1] : "");
        switch (words[0]) {
            case "join":
                Bukkit.players.put(words[1], new Player(words[1]));
                break;
            case "set":
                (words[2].startsWith("{") ? be.maximvdw.placeholderapi.PlaceholderAPI.values : me.clip.placeholderapi.PlaceholderAPI.values).put(words[1] + " " + words[2], words[3]);
                break;
            case "place":
                BlockFace facing = words.length > 6 ? BlockFace.valueOf(words[6].toUpperCase()) : null;
                location(words, 1).getBlock().setType(Material.valueOf(words[5].toUpperCase()), facing == null ? null : (Directional) () -> facing);
                break;
            case "spawn":
                Location location = location(words, 2).add(0.5, 0, 0.5);
                location.getWorld().entities.add(words[1].equals("itemframe") ? new ItemFrame(location) : new ArmorStand(location));
                break;
            case "tick":
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) Bukkit.tick();
                break;
            case "command":
                PluginCommand command = plugin.getCommand(words[2]);
                // Prints a fixed line where Bukkit sends the usage text from plugin.yml.
                if (!command.getExecutor().onCommand(player, command, words[2], Arrays.copyOfRange(words, 3, words.length))) System.out.println("usage: see plugin.yml");
                break;
            case "click":
                InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory().getTopInventory(), Integer.parseInt(words[2]));
                Bukkit.getPluginManager().callEvent(event);
                System.out.println(event.isCancelled() ? "click cancelled" : "click allowed");
                break;
            case "show":
                Inventory inventory = player.getOpenInventory().getTopInventory();
                System.out.println(inventory.getType() + " '" + inventory.getTitle() + "'");
                for (int i = 0; i < inventory.getSize(); i++) {
                    if (inventory.getItem(i) != null) System.out.println(i + ": " + describe(inventory.getItem(i)));
                }
                break;
            case "look":
                look(location(words, 1));
                break;
            case "stop":
                plugin.setEnabled(false);
                return false;
            default:
                System.out.println("unknown command: join, set, place, spawn, tick, command, click, show, look or stop");
        }
        return true;
    }

    private static Location location(String[] words, int index) {
        return new Location(Bukkit.getWorld(words[index]), Integer.parseInt(words[index + 1]), Integer.parseInt(words[index + 2]), Integer.parseInt(words[index + 3]));
    }

    private static void look(Location location) {
        Block block = location.getBlock();
        BlockState state = block.getState();
        String text = block.getType().toString();
        if (state instanceof Sign) text += " " + Arrays.toString(((Sign) state).getLines());
        if (state instanceof Skull && ((Skull) state).getOwningPlayer() != null) text += " head of " + ((Skull) state).getOwningPlayer().getName();
        System.out.println(text);
        for (Entity entity : location.getWorld().getNearbyEntities(location.add(0.5, 0.5, 0.5), 0.5, 0.5, 0.5)) {
            String item = entity instanceof ItemFrame && ((ItemFrame) entity).getItem() != null ? " holding " + describe(((ItemFrame) entity).getItem()) : "";
            System.out.println(entity.getClass().getSimpleName() + " named '" + entity.getCustomName() + "'" + item);
        }
    }

    private static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        String owner = meta instanceof SkullMeta && ((SkullMeta) meta).getOwningPlayer() != null ? " head of " + ((SkullMeta) meta).getOwningPlayer().getName() : "";
        return item.getType() + " '" + meta.getDisplayName() + "' " + (meta.getLore() == null ? "" : meta.getLore()) + owner;
    }
}
