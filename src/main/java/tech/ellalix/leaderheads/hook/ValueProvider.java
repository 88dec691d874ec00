/*
 * Reads a placeholder's text for a player from one plug-in and reports that plug-in's state and
 * name.
 */
package tech.ellalix.leaderheads.hook;

import org.bukkit.OfflinePlayer;

public interface ValueProvider {
    String getValue(OfflinePlayer player, String placeholder);

    boolean isEnabled();

    String getPluginName();
}
