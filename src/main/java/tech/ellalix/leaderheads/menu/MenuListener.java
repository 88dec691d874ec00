/*
 * Watches every inventory click, checks whether the clicked inventory is a page of any board's
 * menu, and if so cancels the click and, when an arrow was clicked, opens the neighbouring page.
 * Pages are found by searching each board's page lists per time type, so every click anywhere
 * walks all boards.
 */
package tech.ellalix.leaderheads.menu;

import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import tech.ellalix.leaderheads.LeaderHeads;
import tech.ellalix.leaderheads.TimeType;
import tech.ellalix.leaderheads.board.Leaderboard;

// Keeps the ranking menus as they are, and turns their pages
public class MenuListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        LeaderHeads plugin = LeaderHeads.getInstance();
        for (Leaderboard leaderboard : plugin.getLeaderboards()) {
            for (Map.Entry<TimeType, List<Inventory>> entry : leaderboard.getInventories().entrySet()) {
                // The index found is the page number, counted from 0.
                int page = entry.getValue().indexOf(event.getInventory());
                if (page < 0) continue;
                // Every click on a menu page is cancelled, so its items can't be taken or moved;
                // the test checks that clicking a head keeps the same page open.
                event.setCancelled(true);
                ItemStack itemStack = event.getCurrentItem();
                // ItemStack.equals compares type, amount and meta, so an arrow with another name
                // does not turn the page.
                if (plugin.getMenuItems().getNextPageItem().equals(itemStack)) {
                    event.getWhoClicked().openInventory(leaderboard.getInventory(entry.getKey(), page + 1));
                } else if (plugin.getMenuItems().getPreviousPageItem().equals(itemStack)) {
                    event.getWhoClicked().openInventory(leaderboard.getInventory(entry.getKey(), page - 1));
                }
                // Stops at the first page that matches, so a click is handled once.
                return;
            }
        }
    }
}
