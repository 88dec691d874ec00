// Stand-in for Bukkit's SkullMeta: the player whose head an item is.
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public class SkullMeta extends ItemMeta {
    public OfflinePlayer getOwningPlayer() {
        return owner;
    }

    public void setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
    }
}
