/*
 * Keeps one leaderboard's ranked values for each TimeType and pushes them to signs, heads and
 * paged chest inventories. start schedules UpdateTask asynchronously every updateInterval seconds;
 * each run goes through update, which asks the data manager to collect values and fetch rankings
 * sized by calculateRankCount, stores them in entries, and queues SyncTask on the main thread to
 * redraw signs and inventories. The updating flag keeps a second update from starting until
 * SyncTask has finished that redraw. getEntry both reads rankings and widens how many ranks later
 * updates fetch. Log messages come from an encoded table unpacked in the static initializer and
 * read through decodeString.
 */
package tech.ellalix.leaderheads.board;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

import tech.ellalix.leaderheads.LeaderHeads;
import tech.ellalix.leaderheads.TimeType;
import tech.ellalix.leaderheads.hook.ValueProvider;
import tech.ellalix.leaderheads.hook.display.SignUpdater;
import tech.ellalix.leaderheads.util.ItemFactory;
import tech.ellalix.leaderheads.util.MessageFormatter;
import tech.ellalix.leaderheads.util.NumberFormatter;

public class Leaderboard {
    /**
     * Resolved once when the class is loaded, so LeaderHeads.getInstance must already return the
     * plugin by then.
     */
    private static final LeaderHeads plugin = LeaderHeads.getInstance();
    private String name;
    private String placeholder;
    private OrderMode orderMode;
    private int updateInterval;
    private boolean forceUpdate;
    private boolean enableCommas;
    private StatisticType statisticType;
    /**
     * One settings object per TimeType; buildInventories, calculateRankCount and the redraw
     * methods call get without a null check, so every TimeType value needs an entry.
     */
    private Map<TimeType, LeaderboardSettings> configs;
    /**
     * Written by update on the asynchronous timer thread and read on the main thread by the redraw
     * methods and getEntry, hence the concurrent map; a time type with no rankings stored yet has
     * no key.
     */
    private Map<TimeType, Rankings> entries = new ConcurrentHashMap<>();
    /**
     * Built once by the constructor and not rebuilt here; each list holds a time type's chest
     * pages in order, page 0 first. A time type has no key when its inventory is disabled or its
     * size is not positive.
     */
    private Map<TimeType, List<Inventory>> inventories = new HashMap<TimeType, List<Inventory>>();
    private BukkitRunnable updateTask;
    /**
     * True from the moment an update claims the run until SyncTask finishes the redraw.
     */
    private AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * Set by the first getEntry call and never cleared here, so from then on needsUpdate always
     * returns true.
     */
    private boolean rankRequested = false;
    /**
     * Highest position asked of getEntry for each time type; calculateRankCount fetches at least
     * that many ranks.
     */
    private Map<TimeType, Integer> highestRanks = new HashMap<TimeType, Integer>();

    /**
     * Stores the settings and builds the chest pages right away, so configs must already hold
     * every TimeType when the leaderboard is constructed.
     */
    public Leaderboard(String name, String placeholder, OrderMode orderMode, int updateInterval, boolean forceUpdate, boolean enableCommas, StatisticType statisticType, Map<TimeType, LeaderboardSettings> configs) {
        this.name = name;
        this.orderMode = orderMode;
        this.placeholder = placeholder;
        this.updateInterval = updateInterval;
        this.forceUpdate = forceUpdate;
        this.enableCommas = enableCommas;
        this.statisticType = statisticType;
        this.configs = configs;
        buildInventories();
    }

    /**
     * Resolves this leaderboard's placeholder for one player and parses it as a double, or returns
     * null on any failure. Placeholders wrapped in percent signs go to the hook manager's primary
     * provider and ones wrapped in braces to the secondary provider; any other form is rejected
     * with a warning. A missing or disabled provider also yields null with a warning. A reply that
     * is not a number gives null, with a warning only in debug mode.
     */
    public Double getValue(OfflinePlayer player) {
        String value;
        if (placeholder.startsWith("%") && placeholder.endsWith("%")) {
            ValueProvider valueProvider = plugin.getHookManager().getPrimaryProvider();
            if (valueProvider == null) {
                plugin.getLogger().warning(String.format(decodeString(26136, 18636), this.placeholder));
                return null;
            }
            if (!valueProvider.isEnabled()) {
                plugin.getLogger().warning(String.format(decodeString(26137, 19139), this.placeholder, valueProvider.getPluginName(), valueProvider.getPluginName()));
                return null;
            }
            value = valueProvider.getValue(player, this.placeholder);
        } else if (placeholder.startsWith("{") && placeholder.endsWith("}")) {
            ValueProvider valueProvider = plugin.getHookManager().getSecondaryProvider();
            if (valueProvider == null) {
                plugin.getLogger().warning(String.format(decodeString(26128, -2911), this.placeholder));
                return null;
            }
            if (!valueProvider.isEnabled()) {
                plugin.getLogger().warning(String.format(decodeString(26137, 19139), this.placeholder, valueProvider.getPluginName(), valueProvider.getPluginName()));
                return null;
            }
            value = valueProvider.getValue(player, this.placeholder);
        } else {
            plugin.getLogger().warning(String.format(decodeString(26135, -2396), this.placeholder));
            return null;
        }

        // A provider may return null, which passes straight through without an attempt to parse.
        if (value == null) return null;

        try {
            // Double.parseDouble accepts surrounding whitespace and exponent forms, so "1e3"
            // becomes 1000.0, while grouped text such as "1,000" throws and lands in the catch
            // below.
            return Double.parseDouble(value);
        } catch (NumberFormatException ignored) {
            if (!LeaderHeads.debug) return null;
            // A reply identical to the placeholder text itself gets its own warning, separate from
            // the general parse failure that names the value, the placeholder and the player.
            if (value.equals(this.placeholder)) {
                plugin.getLogger().warning(String.format(decodeString(26134, -28934), this.placeholder));
                return null;
            }
            plugin.getLogger().warning(String.format(decodeString(26143, 24419), value, this.placeholder, player.getName()));
        }
        return null;
    }

    /**
     * Starts the repeating update with no initial delay; the period is updateInterval seconds
     * turned into server ticks at 20 per second, so 30 seconds becomes 600 ticks, and the 20L
     * makes that product a long. The task runs asynchronously, so collection happens off the main
     * server thread, and it is kept in updateTask so stop can cancel it.
     */
    public void start() {
        plugin.getLogger().info(String.format(decodeString(26129, 30535), this.name));
        this.updateTask = new UpdateTask(this);
        this.updateTask.runTaskTimerAsynchronously(plugin, 0, this.updateInterval * 20L);
    }

    /**
     * Entry point used by the timer; it always passes UpdateMode.ONLINE.
     */
    public void updateOnline() {
        update(UpdateMode.ONLINE);
    }

    /**
     * Refreshes the rankings and schedules the redraw. It returns at once when needsUpdate is
     * false, or when getAndSet finds another update already holding the flag; the check and the
     * claim happen in one atomic step, so two overlapping timer runs cannot both pass. Values are
     * collected first, then rankings are fetched per time type, then the redraw is handed to the
     * main thread.
     */
    public void update(UpdateMode updateMode) {
        if (this.needsUpdate()) {
            // getAndSet returns the previous value: true means an earlier update is still running
            // or still waiting for its SyncTask.
            if (this.updating.getAndSet(true)) {
                if (LeaderHeads.debug) {
                    plugin.getLogger().info(String.format(decodeString(26133, 4532), this.name));
                }
                return;
            }
        } else {
            return;
        }

        // Taken before collection, so the debug timing in SyncTask covers collection, the ranking
        // queries, the wait for the main thread and the redraw.
        long start = System.currentTimeMillis();

        // Must finish before the rankings below are read, so they reflect the values just
        // collected.
        plugin.getDataManager().collectValues(this, updateMode);

        for (TimeType timeType : TimeType.values()) {
            int rankCount = calculateRankCount(timeType);
            // A time type with nothing to show is skipped, and whatever rankings it already had in
            // entries stay as they were.
            if (rankCount == 0) continue;
            Rankings rankings = plugin.getDataManager().getRankings(this.name, timeType, rankCount, this.orderMode);
            entries.put(timeType, rankings);
        }

        // Bukkit's runTask runs the redraw on the main thread at the next tick, where blocks and
        // inventories are changed; updating stays true until that task completes.
        new SyncTask(this, start, updateMode).runTask(plugin);

    }

    /**
     * Cancels the timer, empties every chest page and closes the view of any online player who has
     * one of these pages open. It calls cancel on updateTask, so start must have run first.
     */
    public void stop() {
        plugin.getLogger().info(String.format(decodeString(26140, -5430), this.name));
        this.updateTask.cancel();
        // Clearing also removes the navigation items, and the pages are not rebuilt here.
        this.inventories.values().forEach(i -> i.forEach(Inventory::clear));
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Only the top inventory of an open view can be one of these pages, and non-chest
            // views are passed over before any comparison.
            Inventory lbInv = player.getOpenInventory().getTopInventory();
            if (lbInv.getType() != InventoryType.CHEST) continue;
            boolean isMatch = false;
            for (List<Inventory> list : this.inventories.values()) {
                for (Inventory inventory : list) {
                    // Pages are matched with Inventory.equals; both breaks stop the search at the
                    // first hit.
                    if (inventory.equals(lbInv)) {
                        isMatch = true;
                        break;
                    }
                }
                if (isMatch) break;
            }
            if (isMatch) player.closeInventory();
        }
    }

    /**
     * Returns how many ranks the next update should fetch for a time type: the largest of the
     * highest position read through getEntry, the inventory size when inventories are enabled, and
     * the highest rank that has a sign. For example, getEntry reads up to 3, an inventory of 45
     * and signs for ranks 1, 2 and 10 give 45; with the inventory disabled the result would be 10.
     * Zero means nothing needs this time type.
     */
    private int calculateRankCount(TimeType timeType) {
        int max = this.highestRanks.getOrDefault(timeType, 0);
        LeaderboardSettings leaderboardSettings = configs.get(timeType);
        if (leaderboardSettings.isInventoryEnabled()) max = Math.max(max, leaderboardSettings.getInventorySize());
        Map<Integer, Set<Location>> map = plugin.getSignManager().getSignsByRank(this.name, timeType);
        // Collections.max throws on an empty set, so the map is checked for null and emptiness
        // first.
        if (map != null && !map.isEmpty()) max = Math.max(max, Collections.max(map.keySet()));
        return max;
    }

    /**
     * True when forced in the settings, once any rank has been read through getEntry, or when the
     * sign manager returns any sign map for this leaderboard; the test is only for non-null, so an
     * empty map still counts. Chest pages alone do not trigger updates.
     */
    public boolean needsUpdate() {
        if (this.forceUpdate) return true;
        if (this.rankRequested) return true;
        return plugin.getSignManager().getSigns(this.name) != null;
    }

    /**
     * Runs on the main thread from SyncTask; signs are written before inventories.
     */
    private void refreshAll() {
        updateSigns();
        updateInventories();
    }

    public LeaderboardSettings getConfig(TimeType timeType) {
        return configs.get(timeType);
    }

    /**
     * Splits each enabled time type's inventory size into 54-slot chest pages, keeping slot 53 for
     * the next-page item and slot 45 for the previous-page item. A first page that fits everything
     * gets no buttons and is rounded up to whole rows: 20 ranks give ceil(20 / 9.0) = 3 rows, so
     * 27 slots. Otherwise page one holds 53 ranks, middle pages 52 and the last page up to 53. For
     * 120 ranks, page one takes 53, leaving 67; page two takes 52, leaving 15; page three holds
     * the final 15.
     */
    private void buildInventories() {
        for (TimeType timeType : TimeType.values()) {
            LeaderboardSettings leaderboardSettings = this.configs.get(timeType);
            if (!leaderboardSettings.isInventoryEnabled()) continue;
            List<Inventory> list = new ArrayList<>();
            int rankCount = leaderboardSettings.getInventorySize();
            while (0 < rankCount) {
                Inventory inventory;
                // The title template is filled with the page number counting from 1, paired with
                // the placeholder key that comes first in the array.
                String title = MessageFormatter.format(leaderboardSettings.getInventoryTitle(), new String[]{decodeString(26132, 23964), String.valueOf(list.size() + 1)});
                // Titles are cut to at most 32 characters before the inventory is created.
                title = title.substring(0, Math.min(title.length(), 32));

                if (list.isEmpty()) {
                    if (rankCount <= 54) {
                        // Dividing by 9.0 keeps the fraction, so ceil rounds up to a full row.
                        int invSize = (int) (Math.ceil(rankCount / 9.0) * 9.0);
                        inventory = Bukkit.createInventory(null, invSize, title);
                        rankCount = 0;
                    } else {
                        // A first page that cannot hold everything uses all 54 slots: 53 for ranks
                        // and slot 53 for the next button.
                        rankCount -= 53;
                        inventory = Bukkit.createInventory(null, 54, title);
                        inventory.setItem(53, plugin.getMenuItems().getNextPageItem());
                    }
                } else {
                    inventory = Bukkit.createInventory(null, 54, title);
                    inventory.setItem(45, plugin.getMenuItems().getPreviousPageItem());
                    // Fewer than 54 remaining ranks fit in the 53 free slots beside the previous
                    // button, so this is the last page; 54 or more means this page keeps 52 and
                    // gets a next button too.
                    if (rankCount < 54) {
                        rankCount = 0;
                    } else {
                        rankCount -= 52;
                        inventory.setItem(53, plugin.getMenuItems().getNextPageItem());
                    }
                }
                list.add(inventory);
            }
            // A size of zero or less never enters the loop, so that time type gets no pages and
            // getInventory returns null for it.
            if (list.isEmpty()) continue;
            this.inventories.put(timeType, list);
        }
    }

    /**
     * Redraws the chest pages from the latest rankings for each time type that has rankings, an
     * enabled inventory and built pages. Every page is wiped except for the navigation items, then
     * heads are added in rank order, up to the smaller of the ranking length and the configured
     * inventory size. The fill relies on addItem using the first empty slot, so heads flow around
     * the buttons that buildInventories placed.
     */
    private void updateInventories() {
        for (Map.Entry<TimeType, Rankings> entry : entries.entrySet()) {

            LeaderboardSettings leaderboardSettings = this.configs.get(entry.getKey());
            // Time types with inventories disabled, or with no pages built, are skipped even when
            // rankings exist.
            if (!leaderboardSettings.isInventoryEnabled()) continue;

            Rankings rankings = entry.getValue();

            List<Inventory> invs = this.inventories.get(entry.getKey());
            if (invs == null) continue;

            for (Inventory inventory : invs) {
                for (int i = 0; i < inventory.getSize(); i++) {
                    ItemStack itemStack = inventory.getItem(i);
                    if (itemStack == null) continue;
                    // Buttons are recognised by equality with the menu items, so they survive the
                    // wipe while every other slot is emptied.
                    if (itemStack.equals(plugin.getMenuItems().getPreviousPageItem())) continue;
                    if (itemStack.equals(plugin.getMenuItems().getNextPageItem())) continue;
                    inventory.setItem(i, null);
                }
            }

            List<RankEntry> list = rankings.getEntries();
            int invIndex = 0;
            for (int i = 0; i < Math.min(list.size(), leaderboardSettings.getInventorySize()); i++) {

                RankEntry rankedEntry = list.get(i);
                ItemStack itemStack = ItemFactory.createHead();
                ItemFactory.applyOwner(itemStack, rankedEntry);
                String formattedValue = formatValue(rankedEntry.getValue());

                // Keys and values alternate: each placeholder key is followed by its replacement,
                // here the 1-based rank, the player name and the formatted value.
                String[] replacements = new String[]{
                        decodeString(26138, 3474), String.valueOf(i + 1),
                        decodeString(26139, 28175), rankedEntry.getName(),
                        decodeString(26141, -25027), formattedValue
                };

                ItemMeta itemMeta = itemStack.getItemMeta();
                // The first line of the item format becomes the display name and any further lines
                // become the lore, so an empty format leaves the head with neither.
                boolean hasDisplayName = !leaderboardSettings.getItemFormat().isEmpty();
                if (hasDisplayName) {
                    itemMeta.setDisplayName(MessageFormatter.format(leaderboardSettings.getItemFormat().get(0), replacements));
                }
                boolean hasLore = leaderboardSettings.getItemFormat().size() > 1;
                if (hasLore) {
                    itemMeta.setLore(MessageFormatter.formatLines(leaderboardSettings.getItemFormat().subList(1, leaderboardSettings.getItemFormat().size()), replacements));
                }

                itemStack.setItemMeta(itemMeta);
                Inventory inventory = invs.get(invIndex);

                // When the current page has no empty slot the head moves to the next page. Page
                // capacities from buildInventories add up to the inventory size, so, for example,
                // the 54th head after a full 53-rank first page lands in page two's slot 0.
                if (inventory.firstEmpty() == -1) {
                    invIndex++;
                }
                invs.get(invIndex).addItem(itemStack);
            }
        }
    }

    /**
     * Writes the current rankings to every registered sign of this leaderboard. For each time type
     * and rank that has a ranked entry and at least one sign location, it formats the sign lines
     * and the item-frame and hologram titles, then for each sign sets the four lines, updates the
     * head and display above the block the sign is attached to, and places a head above the sign
     * itself.
     */
    private void updateSigns() {
        Map<TimeType, Map<Integer, Set<Location>>> signMap = plugin.getSignManager().getSigns(this.name);
        if (signMap == null) return;

        for (Map.Entry<TimeType, Map<Integer, Set<Location>>> entry : signMap.entrySet()) {
            Rankings rankings = entries.get(entry.getKey());
            Map<Integer, Set<Location>> signs = entry.getValue();
            for (Map.Entry<Integer, Set<Location>> mapEntry : signs.entrySet()) {
                // A rank beyond the fetched rankings gives null, and its signs are left unchanged.
                RankEntry rankedEntry = rankings.getEntry(mapEntry.getKey());
                if (rankedEntry == null) continue;
                LeaderboardSettings settings = this.configs.get(entry.getKey());
                List<String> lines = settings.getSignLines();
                // Ranks whose location set is empty are skipped before any formatting is done.
                if (mapEntry.getValue().isEmpty()) continue;
                String formattedValue = formatValue(rankedEntry.getValue());
                String[] replacements = new String[]{
                        decodeString(26138, 3474), String.valueOf(mapEntry.getKey()),
                        decodeString(26139, 28175), rankedEntry.getName(),
                        decodeString(26141, -25027), formattedValue
                };
                // Lines and titles are formatted once per rank and shared by every sign of that
                // rank.
                List<String> formattedLines = MessageFormatter.formatLines(lines, replacements);
                String itemFrameTitle = MessageFormatter.format(settings.getItemFrameTitle(), replacements);
                String holoTitle = MessageFormatter.format(settings.getHologramTitle(), replacements);
                for (Location location : mapEntry.getValue()) {

                    try {
                        // The cast fails when the block at a stored location is no longer a sign;
                        // the catch below skips that location and logs its position only in debug
                        // mode.
                        Sign sign = (Sign) location.getBlock().getState();

                        for (int i = 0; i < 4; i++) {

                            // Needs at least four formatted lines; a null line leaves the sign's
                            // current text in that row.
                            String line = formattedLines.get(i);
                            if (line != null) {
                                sign.setLine(i, line);
                            }
                        }
                        // Changes to a block state reach the world only once update is called.
                        sign.update();

                        // The head and display go one block above the block the sign is attached
                        // to, when there is one; clone is needed because Location.add changes the
                        // location in place.
                        Location itemFrameLocation = MessageFormatter.getAttachedLocation(location.getBlock());
                        if (itemFrameLocation != null) {
                            itemFrameLocation = itemFrameLocation.clone().add(0, 1, 0);
                            ItemFactory.updateHead(itemFrameLocation.getBlock(), rankedEntry);
                            ItemFactory.updateDisplay(itemFrameLocation, rankedEntry, holoTitle);
                            // The sign updater hook is optional and used only when the hook
                            // manager provides one.
                            SignUpdater signUpdater = plugin.getHookManager().getSignUpdater();
                            if (signUpdater != null) {
                                signUpdater.update(itemFrameLocation, rankedEntry, itemFrameTitle);
                            }
                        }
                        // Cloning keeps the location held in the sign manager's set from being
                        // moved by add.
                        Location headLocation = location.clone().add(0, 1, 0);
                        ItemFactory.updateHead(headLocation.getBlock(), rankedEntry);
                    } catch (ClassCastException ignored) {
                        if (LeaderHeads.debug) {
                            plugin.getLogger().warning(String.format(decodeString(26142, -2378), MessageFormatter.formatLocation(location)));
                        }
                    }
                }
            }
        }
    }

    public Inventory getFirstInventory(TimeType timeType) {
        return getInventory(timeType, 0);
    }

    /**
     * Returns page pageNumber counting from 0, or null when this time type has no pages; a number
     * outside the list throws IndexOutOfBoundsException from List.get.
     */
    public Inventory getInventory(TimeType timeType, int pageNumber) {
        List<Inventory> inventoryList = this.inventories.get(timeType);
        if (inventoryList == null) return null;
        return inventoryList.get(pageNumber);
    }

    /**
     * Reads the entry at a rank and makes sure later updates fetch at least that many ranks. It
     * also sets rankRequested, which keeps needsUpdate true from then on. For example, asking for
     * position 15 when the highest so far is 10 raises the stored value to 15, and
     * calculateRankCount returns at least 15 for that time type. Before an update has stored
     * rankings for the time type, it returns null.
     */
    public RankEntry getEntry(int position, TimeType timeType) {
        this.rankRequested = true;
        if (this.highestRanks.getOrDefault(timeType, 0) < position) {
            this.highestRanks.put(timeType, position);
        }
        Rankings rankings = entries.get(timeType);
        if (rankings == null) return null;
        return rankings.getEntry(position);
    }

    /**
     * Output depends on this leaderboard's statistic type and commas setting; signs and inventory
     * heads both format through it.
     */
    public String formatValue(double value) {
        return NumberFormatter.format(value, this.statisticType, this.enableCommas);
    }

    public String getName() {
        return this.name;
    }

    public String getPlaceholder() {
        return this.placeholder;
    }

    public int getUpdateInterval() {
        return this.updateInterval;
    }

    /**
     * Returns the field itself, so changes made by a caller change this leaderboard's settings.
     */
    public Map<TimeType, LeaderboardSettings> getConfigs() {
        return this.configs;
    }

    /**
     * Returns the field itself, so callers see and share the live page lists.
     */
    public Map<TimeType, List<Inventory>> getInventories() {
        return this.inventories;
    }

    /**
     * Timer body scheduled by start; each run is a full online update on the asynchronous
     * scheduler thread.
     */
    private static class UpdateTask extends BukkitRunnable {
        private final Leaderboard leaderboard;

        UpdateTask(Leaderboard leaderboard) {
            this.leaderboard = leaderboard;
        }

        @Override
        public void run() {
            leaderboard.updateOnline();
        }
    }

    // Shows the new rankings on the main thread, then lets the next update run
    private static class SyncTask extends BukkitRunnable {
        private final Leaderboard leaderboard;
        private final long start;
        private final UpdateMode updateMode;

        SyncTask(Leaderboard leaderboard, long start, UpdateMode updateMode) {
            this.leaderboard = leaderboard;
            this.start = start;
            this.updateMode = updateMode;
        }

        @Override
        public void run() {
            // The flag is cleared only after the redraw, so the next timer run cannot start
            // collecting while signs and inventories are still being written.
            leaderboard.refreshAll();
            leaderboard.updating.set(false);
            if (LeaderHeads.debug) {
                // Elapsed time is measured from when update began, not from when this task
                // started.
                plugin.getLogger().info(String.format("Leaderboard %s updated (%s) in %d ms", leaderboard.name, updateMode, System.currentTimeMillis() - start));
            }
        }
    }

    /**
     * Encoded entries, one per table index, filled by the static initializer.
     */
    private static final String[] encodedStrings;
    /**
     * Decoded results cached per index, filled lazily by decodeString.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table read by decodeString
    static {
        // Fixed at 14 slots; the unpacking must produce no more than that or the store below
        // throws.
        String[] strings = new String[14];
        int count = 0;
        String packed = "\314\253\112\346\105\072\015\373\014\370\226\047\143\275\042\040\166\063\323\236\352\007\220\120\020\340\036\344\153\026\226\204\036\271\113\127\307\122\176\116\272\156\332\216\316\031\005\337\324\352\113\345\074\351\277\361\214\245\250\156\302\253\324\247\351\051\101\210\150\274\173\254\221\263\272\062\051\236\205\065\127\120\137\334\256\364\161\062\215\354\331\073\067\077\001\021\225\364\370\355\007\300\104\055\135\000\213\137\056\312\236\213\261";
        int packedLength = packed.length();
        // Each packed section is a run of chunks: the first chunk's length is set before the loop,
        // and after each chunk the character that follows it gives the next chunk's length.
        int chunkLength = 21;
        // Starts at -1 because the loop increments first; on later rounds the same increment steps
        // over the length character.
        int position = -1;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chunk = packed.substring(position, position + chunkLength).toCharArray();
            int offset = 0;
            do {
                int key;
                // Each character is XORed with one of seven fixed keys chosen by its offset modulo
                // 7, and the cycle restarts at every chunk.
                switch (offset % 7) {
                    case 0:
                        key = 202;
                        break;
                    case 1:
                        key = 164;
                        break;
                    case 2:
                        key = 46;
                        break;
                    case 3:
                        key = 170;
                        break;
                    case 4:
                        key = 225;
                        break;
                    case 5:
                        key = 41;
                        break;
                    default:
                        key = 50;
                        break;
                }
                chunk[offset] = (char) (chunk[offset] ^ key);
                offset++;
            } while (offset < chunk.length);
            strings[count++] = new String(chunk).intern();
            position += chunkLength;
            // While characters remain, the one at position is read by its char code as the next
            // chunk's length.
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Reaching the end of the second section ends the loop.
            if (lastPart) {
                break;
            }
            // After the first section ends, the second section is unpacked the same way, with its
            // own first chunk length.
            packed = "\016\300\015\143\074\130\202\142\104\331\120\173\263\052\101\005\023\310\121\064\001\333\366\020\306\156\273\101\260\255\307\202\072\250\323\100\204\021\377\170\060\056\355\160\247\010\207\334\212\043\327\143\211\373\172\005\323\141\224\271\242\001\155\030\063\342\171\271\342\161\210\116\116\220\113\147\201\207\110\017\133\345\141\362\036\360\053\053\250\310\132\271\024\074\064\232\054\252\033\203\043\021\171\017\014\324\124\074\357\365\110\020\266\330\237\367\327\247\264\142\266\026\213\363\344\264\001\300\125\271\063\361\105\226\167\055\353\222\262\121\343\006\262\250\124\171\210\215\006\315\021\273\322\173\233\006\245\001\266\007\332\152\040\321\165\351\075\061\101\203\224\335\025\254\232\044\012\312\327\171\240\145\070\326\176\020\171\250\137\326\372\251\231\326\056\037\175\263\343\312\160\102\246\256\320\046\276\011\262\170\030\207\061\044\157\213\250\111\125\326\325\262\143\107\001\042\074\044\036\036\217\177\375\364\027\170\346\374\170\122\152\023\003\365\122\226\003\322\044\330\260\046\230\055\006\177\303\264\312\343\245\357\347\246\074\362\163\222\025\317\226\374\273\213\342\251\034\214\306\246\230\354\154\307\127\227\343\322\221\120\012\120\007\372\200\000\111\202\134\270\340\157\321\317\160\324\176\306\002\253\051\074\141\336\142\115\154\363\331\117\206\061\106\042\325\026\326\101\011\273\055\221\000\216\255\126\242\362\345\007\362\154\171\317\203\274\047\346";
            packedLength = packed.length();
            // The char literal is used for its numeric code as the first chunk length of this
            // section.
            chunkLength = '`';
            position = -1;
            lastPart = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[14];
    }

    /**
     * Returns the plain text for an ID, decoding it on first use and caching the result. The ID
     * XORed with a fixed constant gives the table index, and the addition argument supplies two
     * starting keys from its lowest and second-lowest bytes. Even and odd character positions each
     * use their own running key, which changes after every character, so the same ID read with a
     * different addition yields different text.
     */
    private static String decodeString(int stringID, int addition) {
        int index = (stringID ^ 26140) & 0xFFFF;
        // The cache is keyed by index alone, so once an index is decoded, later calls get that
        // result whatever addition they pass.
        if (decodedStrings[index] != null) {
            return decodedStrings[index];
        }
        char[] charArray = encodedStrings[index].toCharArray();
        int magic;
        // The low byte of the first encoded character selects a value from a fixed 256-entry
        // table, which is subtracted from both starting keys.
        switch (charArray[0] & 255) {
            case 0:
                magic = 123;
                break;
            case 1:
                magic = 138;
                break;
            case 2:
                magic = 173;
                break;
            case 3:
                magic = 198;
                break;
            case 4:
                magic = 219;
                break;
            case 5:
                magic = 212;
                break;
            case 6:
                magic = 128;
                break;
            case 7:
                magic = 147;
                break;
            case 8:
                magic = 142;
                break;
            case 9:
                magic = 97;
                break;
            case 10:
                magic = 214;
                break;
            case 11:
                magic = 248;
                break;
            case 12:
                magic = 223;
                break;
            case 13:
                magic = 37;
                break;
            case 14:
                magic = 105;
                break;
            case 15:
                magic = 14;
                break;
            case 16:
                magic = 21;
                break;
            case 17:
                magic = 95;
                break;
            case 18:
                magic = 15;
                break;
            case 19:
                magic = 23;
                break;
            case 20:
                magic = 24;
                break;
            case 21:
                magic = 52;
                break;
            case 22:
                magic = 71;
                break;
            case 23:
                magic = 82;
                break;
            case 24:
                magic = 130;
                break;
            case 25:
                magic = 167;
                break;
            case 26:
                magic = 39;
                break;
            case 27:
                magic = 93;
                break;
            case 28:
                magic = 247;
                break;
            case 29:
                magic = 1;
                break;
            case 30:
                magic = 110;
                break;
            case 31:
                magic = 228;
                break;
            case 32:
                magic = 122;
                break;
            case 33:
                magic = 182;
                break;
            case 34:
                magic = 91;
                break;
            case 35:
                magic = 236;
                break;
            case 36:
                magic = 163;
                break;
            case 37:
                magic = 176;
                break;
            case 38:
                magic = 50;
                break;
            case 39:
                magic = 233;
                break;
            case 40:
                magic = 168;
                break;
            case 41:
                magic = 56;
                break;
            case 42:
                magic = 186;
                break;
            case 43:
                magic = 26;
                break;
            case 44:
                magic = 213;
                break;
            case 45:
                magic = 178;
                break;
            case 46:
                magic = 201;
                break;
            case 47:
                magic = 61;
                break;
            case 48:
                magic = 22;
                break;
            case 49:
                magic = 127;
                break;
            case 50:
                magic = 94;
                break;
            case 51:
                magic = 100;
                break;
            case 52:
                magic = 72;
                break;
            case 53:
                magic = 75;
                break;
            case 54:
                magic = 92;
                break;
            case 55:
                magic = 166;
                break;
            case 56:
                magic = 53;
                break;
            case 57:
                magic = 44;
                break;
            case 58:
                magic = 222;
                break;
            case 59:
                magic = 43;
                break;
            case 60:
                magic = 175;
                break;
            case 61:
                magic = 244;
                break;
            case 62:
                magic = 42;
                break;
            case 63:
                magic = 124;
                break;
            case 64:
                magic = 58;
                break;
            case 65:
                magic = 208;
                break;
            case 66:
                magic = 184;
                break;
            case 67:
                magic = 85;
                break;
            case 68:
                magic = 90;
                break;
            case 69:
                magic = 146;
                break;
            case 70:
                magic = 79;
                break;
            case 71:
                magic = 189;
                break;
            case 72:
                magic = 211;
                break;
            case 73:
                magic = 86;
                break;
            case 74:
                magic = 104;
                break;
            case 75:
                magic = 117;
                break;
            case 76:
                magic = 171;
                break;
            case 77:
                magic = 30;
                break;
            case 78:
                magic = 227;
                break;
            case 79:
                magic = 55;
                break;
            case 80:
                magic = 157;
                break;
            case 81:
                magic = 36;
                break;
            case 82:
                magic = 177;
                break;
            case 83:
                magic = 202;
                break;
            case 84:
                magic = 164;
                break;
            case 85:
                magic = 206;
                break;
            case 86:
                magic = 172;
                break;
            case 87:
                magic = 134;
                break;
            case 88:
                magic = 54;
                break;
            case 89:
                magic = 17;
                break;
            case 90:
                magic = 28;
                break;
            case 91:
                magic = 59;
                break;
            case 92:
                magic = 174;
                break;
            case 93:
                magic = 69;
                break;
            case 94:
                magic = 35;
                break;
            case 95:
                magic = 84;
                break;
            case 96:
                magic = 126;
                break;
            case 97:
                magic = 108;
                break;
            case 98:
                magic = 101;
                break;
            case 99:
                magic = 160;
                break;
            case 100:
                magic = 132;
                break;
            case 101:
                magic = 195;
                break;
            case 102:
                magic = 137;
                break;
            case 103:
                magic = 209;
                break;
            case 104:
                magic = 119;
                break;
            case 105:
                magic = 180;
                break;
            case 106:
                magic = 210;
                break;
            case 107:
                magic = 45;
                break;
            case 108:
                magic = 185;
                break;
            case 109:
                magic = 253;
                break;
            case 110:
                magic = 187;
                break;
            case 111:
                magic = 136;
                break;
            case 112:
                magic = 200;
                break;
            case 113:
                magic = 66;
                break;
            case 114:
                magic = 188;
                break;
            case 115:
                magic = 18;
                break;
            case 116:
                magic = 10;
                break;
            case 117:
                magic = 102;
                break;
            case 118:
                magic = 140;
                break;
            case 119:
                magic = 57;
                break;
            case 120:
                magic = 143;
                break;
            case 121:
                magic = 99;
                break;
            case 122:
                magic = 251;
                break;
            case 123:
                magic = 135;
                break;
            case 124:
                magic = 153;
                break;
            case 125:
                magic = 129;
                break;
            case 126:
                magic = 150;
                break;
            case 127:
                magic = 51;
                break;
            case 128:
                magic = 250;
                break;
            case 129:
                magic = 221;
                break;
            case 130:
                magic = 113;
                break;
            case 131:
                magic = 9;
                break;
            case 132:
                magic = 81;
                break;
            case 133:
                magic = 41;
                break;
            case 134:
                magic = 27;
                break;
            case 135:
                magic = 220;
                break;
            case 136:
                magic = 70;
                break;
            case 137:
                magic = 240;
                break;
            case 138:
                magic = 237;
                break;
            case 139:
                magic = 89;
                break;
            case 140:
                magic = 40;
                break;
            case 141:
                magic = 197;
                break;
            case 142:
                magic = 238;
                break;
            case 143:
                magic = 68;
                break;
            case 144:
                magic = 162;
                break;
            case 145:
                magic = 232;
                break;
            case 146:
                magic = 154;
                break;
            case 147:
                magic = 252;
                break;
            case 148:
                magic = 80;
                break;
            case 149:
                magic = 194;
                break;
            case 150:
                magic = 78;
                break;
            case 151:
                magic = 29;
                break;
            case 152:
                magic = 155;
                break;
            case 153:
                magic = 121;
                break;
            case 154:
                magic = 191;
                break;
            case 155:
                magic = 199;
                break;
            case 156:
                magic = 2;
                break;
            case 157:
                magic = 48;
                break;
            case 158:
                magic = 161;
                break;
            case 159:
                magic = 103;
                break;
            case 160:
                magic = 133;
                break;
            case 161:
                magic = 205;
                break;
            case 162:
                magic = 47;
                break;
            case 163:
                magic = 38;
                break;
            case 164:
                magic = 63;
                break;
            case 165:
                magic = 218;
                break;
            case 166:
                magic = 7;
                break;
            case 167:
                magic = 74;
                break;
            case 168:
                magic = 20;
                break;
            case 169:
                magic = 145;
                break;
            case 170:
                magic = 88;
                break;
            case 171:
                magic = 165;
                break;
            case 172:
                magic = 106;
                break;
            case 173:
                magic = 13;
                break;
            case 174:
                magic = 3;
                break;
            case 175:
                magic = 181;
                break;
            case 176:
                magic = 116;
                break;
            case 177:
                magic = 112;
                break;
            case 178:
                magic = 242;
                break;
            case 179:
                magic = 141;
                break;
            case 180:
                magic = 5;
                break;
            case 181:
                magic = 179;
                break;
            case 182:
                magic = 148;
                break;
            case 183:
                magic = 19;
                break;
            case 184:
                magic = 65;
                break;
            case 185:
                magic = 49;
                break;
            case 186:
                magic = 255;
                break;
            case 187:
                magic = 159;
                break;
            case 188:
                magic = 0;
                break;
            case 189:
                magic = 107;
                break;
            case 190:
                magic = 125;
                break;
            case 191:
                magic = 64;
                break;
            case 192:
                magic = 118;
                break;
            case 193:
                magic = 217;
                break;
            case 194:
                magic = 77;
                break;
            case 195:
                magic = 239;
                break;
            case 196:
                magic = 60;
                break;
            case 197:
                magic = 158;
                break;
            case 198:
                magic = 6;
                break;
            case 199:
                magic = 115;
                break;
            case 200:
                magic = 131;
                break;
            case 201:
                magic = 249;
                break;
            case 202:
                magic = 151;
                break;
            case 203:
                magic = 225;
                break;
            case 204:
                magic = 229;
                break;
            case 205:
                magic = 230;
                break;
            case 206:
                magic = 34;
                break;
            case 207:
                magic = 156;
                break;
            case 208:
                magic = 46;
                break;
            case 209:
                magic = 235;
                break;
            case 210:
                magic = 226;
                break;
            case 211:
                magic = 193;
                break;
            case 212:
                magic = 32;
                break;
            case 213:
                magic = 170;
                break;
            case 214:
                magic = 215;
                break;
            case 215:
                magic = 245;
                break;
            case 216:
                magic = 192;
                break;
            case 217:
                magic = 246;
                break;
            case 218:
                magic = 203;
                break;
            case 219:
                magic = 25;
                break;
            case 220:
                magic = 16;
                break;
            case 221:
                magic = 152;
                break;
            case 222:
                magic = 149;
                break;
            case 223:
                magic = 190;
                break;
            case 224:
                magic = 241;
                break;
            case 225:
                magic = 216;
                break;
            case 226:
                magic = 73;
                break;
            case 227:
                magic = 120;
                break;
            case 228:
                magic = 183;
                break;
            case 229:
                magic = 114;
                break;
            case 230:
                magic = 76;
                break;
            case 231:
                magic = 169;
                break;
            case 232:
                magic = 4;
                break;
            case 233:
                magic = 231;
                break;
            case 234:
                magic = 62;
                break;
            case 235:
                magic = 83;
                break;
            case 236:
                magic = 98;
                break;
            case 237:
                magic = 234;
                break;
            case 238:
                magic = 139;
                break;
            case 239:
                magic = 111;
                break;
            case 240:
                magic = 204;
                break;
            case 241:
                magic = 243;
                break;
            case 242:
                magic = 96;
                break;
            case 243:
                magic = 87;
                break;
            case 244:
                magic = 11;
                break;
            case 245:
                magic = 207;
                break;
            case 246:
                magic = 224;
                break;
            case 247:
                magic = 109;
                break;
            case 248:
                magic = 31;
                break;
            case 249:
                magic = 144;
                break;
            case 250:
                magic = 12;
                break;
            case 251:
                magic = 8;
                break;
            case 252:
                magic = 196;
                break;
            case 253:
                magic = 67;
                break;
            case 254:
                magic = 33;
                break;
            default:
                magic = 254;
                break;
        }
        // The subtraction wraps into 0..255: a low byte of 10 with a table value of 200 gives
        // -190, and adding 256 makes 66.
        int currentShift = (addition & 255) - magic;
        if (currentShift < 0) {
            currentShift += 256;
        }
        // Masking to 16 bits and shifting right by 8 takes the second-lowest byte of addition.
        int previousShift = ((addition & 65535) >>> 8) - magic;
        if (previousShift < 0) {
            previousShift += 256;
        }
        for (int i = 0; i < charArray.length; i++) {
            if (i % 2 == 0) {
                charArray[i] = (char) (charArray[i] ^ currentShift);
                // The key is rotated right by three bits within one byte and mixed with the
                // character just decoded; a key of 1 rotates to 32. Since each key depends on
                // earlier output, characters must be decoded in order from the start.
                currentShift = (((currentShift >>> 3) | (currentShift << 5)) ^ charArray[i]) & 255;
            } else {
                charArray[i] = (char) (charArray[i] ^ previousShift);
                previousShift = (((previousShift >>> 3) | (previousShift << 5)) ^ charArray[i]) & 255;
            }
        }
        // intern gives the cached value a canonical instance, which is then returned on this and
        // every later call.
        decodedStrings[index] = new String(charArray).intern();
        return decodedStrings[index];
    }

}
