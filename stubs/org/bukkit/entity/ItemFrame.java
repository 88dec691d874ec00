// Stand-in for Bukkit's ItemFrame: holds one item.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ItemFrame extends Entity {
    private ItemStack item;

    public ItemFrame(Location location) {
        super(location);
    }

    /**
     * An empty frame gives null here; Bukkit gives an air item.
     */
    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }
}
