/*
 * Exercises the plug-in end to end: it writes a config.yml with five boards and a signs.yml,
 * captures the messages of the plug-in's logger, enables the plug-in once for all tests, and
 * drives players, blocks, ticks and clicks through Console commands. The tests share one plug-in,
 * one world and one data.yml, so each uses its own player names to keep its rankings apart from
 * the others'.
 */
package tech.ellalix.leaderheads;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

import org.bukkit.Bukkit;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.craftbukkit.Console;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tech.ellalix.leaderheads.board.Leaderboard;
import tech.ellalix.leaderheads.board.OrderMode;
import tech.ellalix.leaderheads.board.RankEntry;
import tech.ellalix.leaderheads.board.UpdateMode;

// Runs the plug-in on the stand-in server of stubs/, through the console's lines
class LeaderHeadsTest {
    /**
     * Filled by the handler added in enable; tests that look for fresh messages clear it first.
     */
    static final List<String> log = new ArrayList<>();
    static final Logger logger = Logger.getLogger("Leaderboards");
    static LeaderHeads plugin;

    @BeforeAll
    static void enable() throws Exception {
        // Files left from an earlier run are deleted, so data.yml starts empty.
        File folder = new File("plugins/Leaderboards");
        folder.mkdirs();
        for (File file : folder.listFiles()) file.delete();
        // coins and deaths force updates and deaths ranks lowest first, broken's placeholder has
        // neither % nor braces, kills has a 60-slot menu for alltime, and heads has sign lines and
        // titles for the display test.
        Files.writeString(new File(folder, "config.yml").toPath(), "leaderboards:\n"
                + "  coins: {placeholder: '%coins%', update-interval: 1000, force-update: true}\n"
                + "  deaths: {placeholder: '{deaths}', order: LOWEST, update-interval: 1000, force-update: true}\n"
                + "  broken: {placeholder: coins}\n"
                + "  kills: {placeholder: '%kills%', update-interval: 1000, force-update: true, alltime: {inventory: {enabled: true, size: 60, title: 'Page {page}'}, item-format: ['{rank} {name}']}}\n"
                + "  heads: {placeholder: '%heads%', update-interval: 1000, alltime: {sign-lines: ['{rank}', '{name}', '{value}'], item-frame-title: '{name}', hologram-title: '{rank} {name}'}}\n");
        // One rank-1 alltime sign for heads at 0, 64, 0 in world, the block where the display test
        // places its wall sign.
        Files.writeString(new File(folder, "signs.yml").toPath(), "heads: {alltime: {1: ['world,0,64,0']}}\n");
        logger.addHandler(new StreamHandler() {
            @Override
            public void publish(LogRecord record) {
                log.add(record.getMessage());
            }
        });
        plugin = (LeaderHeads) Console.enable();
    }

    static void run(String... lines) throws Exception {
        for (String line : lines) Console.execute(line);
    }

    // Lets pending tasks finish, then updates the board and shows the result on the next tick
    static Leaderboard update(String name) throws Exception {
        run("tick 2");
        plugin.getLeaderboard(name).update(UpdateMode.ONLINE);
        run("tick 1");
        return plugin.getLeaderboard(name);
    }

    /**
     * Disabling runs onDisable and enabling runs onEnable again, which rebuilds the boards and
     * managers from the files.
     */
    static void restart() {
        plugin.setEnabled(false);
        plugin.setEnabled(true);
    }

    @Test
    void startsAndStopsEachBoardClosingItsMenus() throws Exception {
        run("join c1", "command c1 leaderboard kills");
        log.clear();
        restart();
        assertEquals(InventoryType.CRAFTING, Bukkit.players.get("c1").getOpenInventory().getTopInventory().getType());
        assertTrue(log.contains("Leaderboard kills halted"), log::toString);
        assertTrue(log.contains("Leaderboard kills started"), log::toString);
    }

    @Test
    void ranksByOrderAndTimeSpan() throws Exception {
        run("join r1", "join r2", "set r1 %coins% 5", "set r2 %coins% 9", "set r1 {deaths} 5", "set r2 {deaths} 9");
        // Entries are asked for before any update has stored these players; the test only needs
        // these calls to succeed.
        plugin.getLeaderboard("coins").getEntry(2, TimeType.ALLTIME);
        plugin.getLeaderboard("coins").getEntry(2, TimeType.MONTHLY);
        plugin.getLeaderboard("deaths").getEntry(1, TimeType.ALLTIME);
        // With coins 9 against 5, r2 leads the highest-first board; with the same numbers r1 leads
        // deaths, which ranks lowest first.
        assertEquals("r2", update("coins").getEntry(1, TimeType.ALLTIME).getName());
        assertEquals("r1", update("deaths").getEntry(1, TimeType.ALLTIME).getName());
        // The first update set the monthly start to 5 for r1 and 9 for r2, so r1 at 15 gains 10
        // while r2 gains 0.
        run("set r1 %coins% 15");
        RankEntry first = update("coins").getEntry(1, TimeType.MONTHLY);
        assertEquals("r1", first.getName());
        assertEquals(10, first.getValue());
        assertEquals(0, plugin.getLeaderboard("coins").getEntry(2, TimeType.MONTHLY).getValue());
    }

    @Test
    void secondUpdateWhileFirstRunsCollectsNothing() throws Exception {
        // tick 2 lets tasks left pending from earlier steps finish before the two updates.
        run("join g1", "set g1 {deaths} 100", "tick 2");
        Leaderboard deaths = plugin.getLeaderboard("deaths");
        deaths.update(UpdateMode.ONLINE);
        run("set g1 {deaths} 200");
        deaths.update(UpdateMode.ONLINE);
        // The stored ALLTIME value must still be 100, so the update called while the first one was
        // running stored nothing.
        assertEquals(100, plugin.getDataManager().getRankings("deaths", TimeType.ALLTIME, 100, OrderMode.LOWEST).getEntries().stream().filter(e -> e.getName().equals("g1")).findFirst().get().getValue());
    }

    @Test
    void getValueWarnsOfUnknownFormatAndMissingPlugin() throws Exception {
        run("join v1");
        Player player = Bukkit.players.get("v1");
        // broken's placeholder "coins" gives null and logs an unknown-format warning.
        assertNull(plugin.getLeaderboard("broken").getValue(player));
        assertTrue(log.contains("Placeholder coins has an unknown format"), log::toString);
        // Restarting without PlaceholderAPI rebuilds HookManager with no primary provider, so
        // coins gives null.
        Plugin placeholderApi = Bukkit.getPluginManager().plugins.remove("PlaceholderAPI");
        restart();
        assertNull(plugin.getLeaderboard("coins").getValue(player));
        // Put back and restarted so later tests have the provider again; the missing-plug-in
        // warning must have been logged along the way.
        Bukkit.getPluginManager().plugins.put("PlaceholderAPI", placeholderApi);
        restart();
        assertTrue(log.stream().anyMatch(line -> line.startsWith("The plug-in for primary placeholders such as %coins% is missing")), log::toString);
    }

    @Test
    void showsRankOnWallSignWithHeadsItemFrameAndArmorStand() throws Exception {
        // The wall sign at 0, 64, 0 faces south and hangs on the stone at 0, 64, -1; heads sit
        // above the sign and above the stone, and an item frame and an armor stand share the block
        // above the stone.
        run("join s1", "set s1 %heads% 1500", "place world 0 64 -1 stone", "place world 0 64 0 oak_wall_sign south", "place world 0 65 0 player_head",
                "place world 0 65 -1 player_head", "spawn itemframe world 0 65 -1", "spawn armorstand world 0 65 -1");
        update("heads");
        // The three configured lines are filled in, and the padded fourth line shows empty.
        assertArrayEquals(new String[]{"1", "s1", "1500", ""}, ((Sign) Bukkit.getWorld("world").getBlockAt(0, 64, 0).getState()).getLines());
        assertEquals("s1", ((Skull) Bukkit.getWorld("world").getBlockAt(0, 65, 0).getState()).getOwningPlayer().getName());
        assertEquals("s1", ((Skull) Bukkit.getWorld("world").getBlockAt(0, 65, -1).getState()).getOwningPlayer().getName());
        // The item frame was spawned first and the armor stand second, which sets their indexes.
        ItemFrame itemFrame = (ItemFrame) Bukkit.getWorld("world").entities.get(0);
        assertEquals("s1", itemFrame.getItem().getItemMeta().getDisplayName());
        assertEquals("s1", ((SkullMeta) itemFrame.getItem().getItemMeta()).getOwningPlayer().getName());
        // hologram-title "{rank} {name}" shows as "1 s1".
        assertEquals("1 s1", Bukkit.getWorld("world").entities.get(1).getCustomName());
    }

    @Test
    void opensMenuAndTurnsItsPages() throws Exception {
        // 58 players with 0 to 57 kills fill more than the first menu page.
        for (int i = 0; i < 58; i++) run("join m" + i, "set m" + i + " %kills% " + i);
        Leaderboard kills = update("kills");
        Player player = Bukkit.players.get("m0");
        run("command m0 leaderboard kills");
        Inventory page = player.getOpenInventory().getTopInventory();
        assertEquals("Page 1", page.getTitle());
        // Highest first, so m57 with 57 kills is rank 1 in slot 0.
        assertEquals("1 m57", page.getItem(0).getItemMeta().getDisplayName());
        assertEquals(plugin.getMenuItems().getNextPageItem(), page.getItem(53));
        // Clicking a head is cancelled and keeps the same page open.
        run("click m0 0");
        assertSame(page, player.getOpenInventory().getTopInventory());
        // Slot 53 holds the next-page arrow; clicking it opens page index 1, whose slot 4 must
        // show rank 58.
        run("click m0 53");
        page = player.getOpenInventory().getTopInventory();
        assertSame(kills.getInventory(TimeType.ALLTIME, 1), page);
        assertEquals("58 m0", page.getItem(4).getItemMeta().getDisplayName());
        // Slot 45 of the second page is clicked and must lead back to the first page.
        run("click m0 45");
        assertSame(kills.getFirstInventory(TimeType.ALLTIME), player.getOpenInventory().getTopInventory());
    }
}
