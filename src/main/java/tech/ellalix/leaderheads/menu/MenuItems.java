/*
 * Builds the two arrow items that turn menu pages, named from menu.next-page and
 * menu.previous-page in config.yml or with English defaults. The same two stacks are handed out
 * for the plug-in's life, and MenuListener recognises a page turn by comparing the clicked item
 * with them, so an arrow on a page matches only while it equals these.
 */
package tech.ellalix.leaderheads.menu;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MenuItems {
    private final ItemStack nextPageItem;
    private final ItemStack previousPageItem;

    public MenuItems(ConfigurationSection config) {
        this.nextPageItem = createArrow(config.getString("menu.next-page", "Next page"));
        this.previousPageItem = createArrow(config.getString("menu.previous-page", "Previous page"));
    }

    private static ItemStack createArrow(String name) {
        ItemStack itemStack = new ItemStack(Material.ARROW);
        ItemMeta itemMeta = itemStack.getItemMeta();
        // The name is set on a copy of the meta, which is then written back to the stack.
        itemMeta.setDisplayName(name);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public ItemStack getNextPageItem() {
        return this.nextPageItem;
    }

    public ItemStack getPreviousPageItem() {
        return this.previousPageItem;
    }
}
