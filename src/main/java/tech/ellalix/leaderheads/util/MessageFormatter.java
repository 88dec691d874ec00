/*
 * Text helpers for board displays: placeholder replacement in one line or in a list of lines,
 * finding the block a wall sign hangs on, and writing a location in the same world,x,y,z form
 * SignManager reads.
 */
package tech.ellalix.leaderheads.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.data.Directional;

public class MessageFormatter {

    public static String format(String message, String[] pairs) {
        // A null line, such as the padding in sign lines, stays null.
        if (message == null) return null;
        // pairs alternates search text and replacement, each pair working on the result of the one
        // before, and an odd last element is ignored; ["{rank}", "1", "{name}", "s1"] turns
        // "{rank} {name}" into "1 s1".
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            message = message.replace(pairs[i], pairs[i + 1]);
        }
        return message;
    }

    public static List<String> formatLines(List<String> lines, String[] pairs) {
        List<String> list = new ArrayList<>();
        for (String line : lines) list.add(format(line, pairs));
        return list;
    }

    // The block a wall sign hangs on: behind it, opposite the way it faces
    public static Location getAttachedLocation(Block block) {
        // Any block type whose name ends in WALL_SIGN counts, such as OAK_WALL_SIGN; other blocks
        // give null.
        if (!block.getType().name().endsWith("WALL_SIGN")) return null;
        // A sign at 0, 64, 0 facing south hangs on the block at 0, 64, -1.
        return block.getRelative(((Directional) block.getBlockData()).getFacing().getOppositeFace()).getLocation();
    }

    public static String formatLocation(Location location) {
        return location.getWorld().getName() + "," + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ();
    }
}
