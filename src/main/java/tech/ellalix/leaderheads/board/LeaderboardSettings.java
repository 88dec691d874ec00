/*
 * Holds one board's display options for one time type, as read from config.yml in the plug-in's
 * onEnable: whether its inventory menu is enabled, the menu size and title, the lines for each
 * ranked item, the sign lines, and the item-frame and hologram titles. The fields are final, but
 * the lists are stored as given, so the caller and this object share them.
 */
package tech.ellalix.leaderheads.board;

import java.util.List;

public class LeaderboardSettings {
    private final boolean inventoryEnabled;
    private final int inventorySize;
    private final String inventoryTitle;
    private final List<String> itemFormat;
    /**
     * When built by LeaderHeads this always has four entries, with null for lines the
     * configuration leaves out.
     */
    private final List<String> signLines;
    private final String itemFrameTitle;
    private final String hologramTitle;

    public LeaderboardSettings(boolean inventoryEnabled, int inventorySize, String inventoryTitle, List<String> itemFormat, List<String> signLines, String itemFrameTitle, String hologramTitle) {
        this.inventoryEnabled = inventoryEnabled;
        this.inventorySize = inventorySize;
        this.inventoryTitle = inventoryTitle;
        this.itemFormat = itemFormat;
        this.signLines = signLines;
        this.itemFrameTitle = itemFrameTitle;
        this.hologramTitle = hologramTitle;
    }

    public boolean isInventoryEnabled() {
        return this.inventoryEnabled;
    }

    public int getInventorySize() {
        return this.inventorySize;
    }

    public String getInventoryTitle() {
        return this.inventoryTitle;
    }

    public List<String> getItemFormat() {
        return this.itemFormat;
    }

    public List<String> getSignLines() {
        return this.signLines;
    }

    public String getItemFrameTitle() {
        return this.itemFrameTitle;
    }

    public String getHologramTitle() {
        return this.hologramTitle;
    }
}
