// Stand-in for MVdWPlaceholderAPI: replaces each {placeholder} with the value set for that player, and leaves an unknown one as typed.
package be.maximvdw.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.OfflinePlayer;

public class PlaceholderAPI {
    public static final Map<String, String> values = new HashMap<>();

    public static String replacePlaceholders(OfflinePlayer player, String text) {
        return Pattern.compile("\\{[^}]+\\}").matcher(text).replaceAll(match -> Matcher.quoteReplacement(values.getOrDefault(player.getName() + " " + match.group(), match.group())));
    }
}
