// Stand-in for Bukkit's Material: the materials this console places and the plug-in uses.
package org.bukkit;

public enum Material {
    AIR, STONE, OAK_SIGN, OAK_WALL_SIGN, PLAYER_HEAD, ARROW
}
