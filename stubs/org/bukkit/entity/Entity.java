// Stand-in for Bukkit's Entity: a location and a custom name.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    private final Location location;
    private String customName;
    private boolean customNameVisible;

    public Entity(Location location) {
        this.location = location;
    }

    /**
     * Returns the stored Location itself, so add() on it moves the entity; Bukkit returns a copy.
     */
    public Location getLocation() {
        return location;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }
}
