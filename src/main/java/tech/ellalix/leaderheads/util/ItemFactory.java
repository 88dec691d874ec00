/*
 * Gathers the world changes that show a ranked player: head items and placed head blocks get the
 * entry's player as owner, and armor stands in a block get the hologram title as their visible
 * name. getEntities finds what stands in one block, and updateDisplay here and ItemFrameUpdater
 * both build on it.
 */
package tech.ellalix.leaderheads.util;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Skull;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import tech.ellalix.leaderheads.board.RankEntry;

public class ItemFactory {

    public static ItemStack createHead() {
        return new ItemStack(Material.PLAYER_HEAD);
    }

    public static void applyOwner(ItemStack itemStack, RankEntry entry) {
        // The owner is looked up by name through getOfflinePlayer; the cast holds for stacks made
        // by createHead.
        SkullMeta skullMeta = (SkullMeta) itemStack.getItemMeta();
        skullMeta.setOwningPlayer(Bukkit.getOfflinePlayer(entry.getName()));
        itemStack.setItemMeta(skullMeta);
    }

    public static void updateHead(Block block, RankEntry entry) {
        BlockState state = block.getState();
        // Blocks that aren't a head are left unchanged.
        if (!(state instanceof Skull)) return;
        ((Skull) state).setOwningPlayer(Bukkit.getOfflinePlayer(entry.getName()));
        // The owner was set on a snapshot of the block, so update writes it back to the world.
        state.update();
    }

    // The entities standing in the block at this location
    public static Collection<Entity> getEntities(Location location) {
        // The box is centred half a block in from the block's corner with half-sizes of 0.5, so it
        // covers exactly that block; for 0, 65, -1 the centre is 0.5, 65.5, -0.5.
        return location.getWorld().getNearbyEntities(location.getBlock().getLocation().add(0.5, 0.5, 0.5), 0.5, 0.5, 0.5);
    }

    // Names the armor stand standing in this block with the hologram title
    public static void updateDisplay(Location location, RankEntry entry, String title) {
        for (Entity entity : getEntities(location)) {
            if (!(entity instanceof ArmorStand)) continue;
            entity.setCustomName(title);
            // The name shows even when no player is looking at the stand.
            entity.setCustomNameVisible(true);
        }
    }
}
