// Stand-in for Bukkit's BlockState: a copy of a block's state that update() writes back.
package org.bukkit.block;

public class BlockState {
    protected final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public boolean update() {
        return true;
    }
}
