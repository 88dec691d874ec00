/*
 * Implements SignUpdater by putting a new player head, owned by the entry's player and named with
 * the given title, into each item frame found in the block at the location.
 */
package tech.ellalix.leaderheads.hook.display;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import tech.ellalix.leaderheads.board.RankEntry;
import tech.ellalix.leaderheads.util.ItemFactory;

// Puts the entry's head, named with the item-frame title, into the item frame in that block
public class ItemFrameUpdater implements SignUpdater {

    @Override
    public void update(Location location, RankEntry entry, String title) {
        // Only entities within the block at the location are looked at; with no item frame there
        // nothing changes.
        for (Entity entity : ItemFactory.getEntities(location)) {
            if (!(entity instanceof ItemFrame)) continue;
            // A new head per frame, so no two frames share one ItemStack.
            ItemStack head = ItemFactory.createHead();
            ItemFactory.applyOwner(head, entry);
            ItemMeta itemMeta = head.getItemMeta();
            itemMeta.setDisplayName(title);
            // getItemMeta hands out a copy, so the named meta must be written back before the head
            // is placed.
            head.setItemMeta(itemMeta);
            ((ItemFrame) entity).setItem(head);
        }
    }
}
