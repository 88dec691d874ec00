/*
 * Handles /leaderboard by opening the first menu page of a board for the player who runs it. The
 * board is looked up by its exact name, the optional time type is matched case-insensitively and
 * defaults to ALLTIME, and the sender is told in chat when the board, the time type or the menu
 * page is missing.
 */
package tech.ellalix.leaderheads.menu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

import tech.ellalix.leaderheads.LeaderHeads;
import tech.ellalix.leaderheads.TimeType;
import tech.ellalix.leaderheads.board.Leaderboard;

// /leaderboard <board> [alltime|daily|weekly|monthly]: opens the board's first page
public class LeaderboardCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false makes Bukkit send the command's usage; this happens for any sender that
        // isn't a player and when no board is given.
        if (!(sender instanceof Player) || args.length == 0) return false;
        Leaderboard leaderboard = LeaderHeads.getInstance().getLeaderboard(args[0]);
        if (leaderboard == null) {
            sender.sendMessage("There is no leaderboard " + args[0]);
            return true;
        }
        TimeType timeType;
        try {
            // "daily" and "DAILY" both match; arguments after the second are ignored.
            timeType = args.length > 1 ? TimeType.valueOf(args[1].toUpperCase()) : TimeType.ALLTIME;
        } catch (IllegalArgumentException e) {
            sender.sendMessage("Unknown time type " + args[1] + ": use alltime, daily, weekly or monthly");
            return true;
        }
        Inventory inventory = leaderboard.getFirstInventory(timeType);
        // A null first page is reported in chat instead of being opened.
        if (inventory == null) {
            sender.sendMessage("Leaderboard " + leaderboard.getName() + " has no menu for " + timeType.name().toLowerCase());
            return true;
        }
        ((Player) sender).openInventory(inventory);
        return true;
    }
}
