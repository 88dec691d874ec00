// Stand-in for Bukkit's Player: an online player who gets messages and opens inventories.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends OfflinePlayer implements CommandSender {
    private InventoryView view;

    public Player(String name) {
        super(name);
        closeInventory();
    }

    public void sendMessage(String message) {
        System.out.println("[to " + getName() + "] " + message);
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    /**
     * Opens with no InventoryOpenEvent, and closeInventory closes with no InventoryCloseEvent;
     * Bukkit fires both.
     */
    public InventoryView openInventory(Inventory inventory) {
        return view = new InventoryView(inventory);
    }

    public void closeInventory() {
        view = new InventoryView(new Inventory(InventoryType.CRAFTING, 5, "Crafting"));
    }
}
