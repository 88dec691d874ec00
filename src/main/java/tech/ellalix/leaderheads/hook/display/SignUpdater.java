/*
 * Shows one ranked entry at a location with a title; HookManager builds ItemFrameUpdater as its
 * implementation.
 */
package tech.ellalix.leaderheads.hook.display;

import org.bukkit.Location;

import tech.ellalix.leaderheads.board.RankEntry;

public interface SignUpdater {
    void update(Location location, RankEntry entry, String title);
}
