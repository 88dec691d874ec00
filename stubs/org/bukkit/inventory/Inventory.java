// Stand-in for Bukkit's Inventory: a type, a title and its slots.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public int firstEmpty() {
        return Arrays.asList(items).indexOf(null);
    }

    /**
     * No stacking and no leftovers map: the item takes the first empty slot, or is lost when every
     * slot is full.
     */
    public void addItem(ItemStack item) {
        int slot = firstEmpty();
        if (slot >= 0) items[slot] = item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}
