// Stand-in for Bukkit's Directional block data: the way a block faces.
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

public interface Directional extends BlockData {
    BlockFace getFacing();
}
