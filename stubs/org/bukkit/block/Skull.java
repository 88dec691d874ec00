// Stand-in for Bukkit's Skull state: the player whose head it is.
package org.bukkit.block;

import org.bukkit.OfflinePlayer;

public class Skull extends BlockState {
    private OfflinePlayer owner;

    Skull(Block block) {
        super(block);
        owner = block.owner;
    }

    public OfflinePlayer getOwningPlayer() {
        return owner;
    }

    public void setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
    }

    @Override
    public boolean update() {
        block.owner = owner;
        return true;
    }
}
