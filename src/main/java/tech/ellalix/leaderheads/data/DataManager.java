/*
 * Stores each board's collected values in data.yml and turns them into ordered rankings.
 * collectValues writes what the online players have now and saves the file; getRankings reads
 * every stored player back, derives the per-period gain for DAILY, WEEKLY and MONTHLY, then sorts
 * and cuts the list. Both methods are synchronized on the manager, so a ranking is never read
 * while values are half written. Periods are named by dates from the server's local clock.
 */
package tech.ellalix.leaderheads.data;

import java.io.File;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import tech.ellalix.leaderheads.LeaderHeads;
import tech.ellalix.leaderheads.TimeType;
import tech.ellalix.leaderheads.board.Leaderboard;
import tech.ellalix.leaderheads.board.OrderMode;
import tech.ellalix.leaderheads.board.RankEntry;
import tech.ellalix.leaderheads.board.Rankings;
import tech.ellalix.leaderheads.board.UpdateMode;

/**
 * Keeps per board and player the latest value (ALLTIME) and, per DAILY, WEEKLY and MONTHLY,
 * the value at the start of the current period, in data.yml.
 */
public class DataManager {
    private final File file;
    /**
     * Kept in memory for the manager's life; every collect rewrites the whole file from it.
     */
    private final YamlConfiguration data;

    public DataManager(File file) {
        this.file = file;
        this.data = YamlConfiguration.loadConfiguration(file);
    }

    public synchronized void collectValues(Leaderboard leaderboard, UpdateMode updateMode) {
        // Copied first so the loop walks a fixed list even if players join or leave meanwhile.
        for (Player player : new ArrayList<>(Bukkit.getOnlinePlayers())) {
            Double value = leaderboard.getValue(player);
            // A player whose value can't be read is skipped and keeps whatever was stored before.
            if (value == null) continue;
            // For board coins and player r1 the keys are coins.r1.ALLTIME, coins.r1.DAILY.period,
            // coins.r1.DAILY.start and likewise for WEEKLY and MONTHLY.
            String path = leaderboard.getName() + "." + player.getName() + ".";
            data.set(path + TimeType.ALLTIME, value);
            for (TimeType timeType : TimeType.values()) {
                if (timeType == TimeType.ALLTIME) continue;
                String period = getPeriod(timeType);
                // A new start value is written only when the stored period differs from the
                // current one, that is on a player's first value or the first collect in a new
                // day, week or month; otherwise the period's baseline is kept.
                if (period.equals(data.getString(path + timeType + ".period"))) continue;
                data.set(path + timeType + ".period", period);
                data.set(path + timeType + ".start", value);
            }
        }
        try {
            // A failed save is logged, not thrown; the values stay in memory and reach the file
            // with the next successful save.
            data.save(file);
        } catch (IOException e) {
            LeaderHeads.getInstance().getLogger().warning("Cannot save " + file + ": " + e);
        }
    }

    public synchronized Rankings getRankings(String board, TimeType timeType, int count, OrderMode orderMode) {
        List<RankEntry> list = new ArrayList<>();
        ConfigurationSection players = data.getConfigurationSection(board);
        String period = getPeriod(timeType);
        if (players != null) {
            for (String name : players.getKeys(false)) {
                // A missing value reads as 0.
                double value = players.getDouble(name + "." + TimeType.ALLTIME);
                if (timeType != TimeType.ALLTIME) {
                    boolean current = period.equals(players.getString(name + "." + timeType + ".period"));
                    // The gain since the period's start; a player with no record for the current
                    // period counts 0. Example: start 5 and current 15 give 10, as the test
                    // expects for MONTHLY.
                    value = current ? value - players.getDouble(name + "." + timeType + ".start") : 0;
                }
                list.add(new RankEntry(name, value));
            }
        }
        Comparator<RankEntry> comparator = Comparator.comparingDouble(RankEntry::getValue);
        // List.sort is stable, so players with equal values keep the order they were read in.
        list.sort(orderMode == OrderMode.HIGHEST ? comparator.reversed() : comparator);
        // Copies the first count entries into a new list; a count larger than the list returns
        // every entry.
        return new Rankings(new ArrayList<>(list.subList(0, Math.min(count, list.size()))));
    }

    /**
     * Names the current period by its first day in ISO form: today for DAILY, this week's Monday
     * for WEEKLY, the first of the month otherwise, so every collect within one week yields the
     * same WEEKLY name and keeps one start value. ALLTIME also reaches the monthly branch, but
     * getRankings uses the result only for the other types.
     */
    private static String getPeriod(TimeType timeType) {
        LocalDate today = LocalDate.now();
        if (timeType == TimeType.DAILY) return today.toString();
        if (timeType == TimeType.WEEKLY) return today.with(DayOfWeek.MONDAY).toString();
        return today.withDayOfMonth(1).toString();
    }
}
