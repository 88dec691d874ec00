// Stand-in for Bukkit's ItemMeta: display name and lore (and a head's owner, see SkullMeta).
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

import org.bukkit.OfflinePlayer;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    OfflinePlayer owner;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    /**
     * Keeps the caller's list, and clone shares it, so later edits to that list show in every
     * copy; Bukkit copies the lore.
     */
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemMeta)) return false;
        ItemMeta meta = (ItemMeta) other;
        return Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore) && owner == meta.owner;
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore);
    }
}
