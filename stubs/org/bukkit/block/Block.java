// Stand-in for Bukkit's Block: a material, its block data and what its state holds.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.data.BlockData;

public class Block {
    private final Location location;
    private Material type = Material.AIR;
    private BlockData blockData;
    String[] lines = {"", "", "", ""};
    OfflinePlayer owner;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location.clone();
    }

    public Material getType() {
        return type;
    }

    public BlockData getBlockData() {
        // Null until setType is given data, and after plain placements; Bukkit never returns null
        // here.
        return blockData;
    }

    public void setType(Material type, BlockData blockData) {
        this.type = type;
        this.blockData = blockData;
    }

    public Block getRelative(BlockFace face) {
        return getLocation().add(face.x, face.y, face.z).getBlock();
    }

    public BlockState getState() {
        String name = type.name();
        return name.endsWith("SIGN") ? new Sign(this) : name.endsWith("HEAD") ? new Skull(this) : new BlockState(this);
    }
}
