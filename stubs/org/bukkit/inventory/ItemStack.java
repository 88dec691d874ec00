// Stand-in for Bukkit's ItemStack: one item of a material with its meta; equal when both are.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        this.meta = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    /**
     * There are no amounts, so this matches Bukkit's isSimilar; Bukkit's equals also compares
     * amounts.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack && ((ItemStack) other).type == type && ((ItemStack) other).meta.equals(meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, meta);
    }
}
