/*
 * Finds the two placeholder plug-ins, wraps each one present in a ValueProvider, and holds the
 * updater that shows a rank in item frames. The providers are fixed when the manager is built: a
 * plug-in absent then leaves its getter returning null for the manager's life, while isEnabled is
 * asked live on each call. Each provider passes the player and placeholder text straight to its
 * plug-in's replace method and returns the text it gets back.
 */
package tech.ellalix.leaderheads.hook;

import java.util.function.BiFunction;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

import tech.ellalix.leaderheads.hook.display.ItemFrameUpdater;
import tech.ellalix.leaderheads.hook.display.SignUpdater;

public class HookManager {
    private static final String PRIMARY = "PlaceholderAPI";
    private static final String SECONDARY = "MVdWPlaceholderAPI";
    // A provider is only made when its plug-in is there, so that its classes are never loaded otherwise
    private final ValueProvider primaryProvider = Bukkit.getPluginManager().getPlugin(PRIMARY) == null ? null
            : new PluginValueProvider(PRIMARY, me.clip.placeholderapi.PlaceholderAPI::setPlaceholders);
    private final ValueProvider secondaryProvider = Bukkit.getPluginManager().getPlugin(SECONDARY) == null ? null
            : new PluginValueProvider(SECONDARY, be.maximvdw.placeholderapi.PlaceholderAPI::replacePlaceholders);
    /**
     * The only SignUpdater made here, so signs are shown through item frames.
     */
    private final SignUpdater signUpdater = new ItemFrameUpdater();

    public ValueProvider getPrimaryProvider() {
        return this.primaryProvider;
    }

    public ValueProvider getSecondaryProvider() {
        return this.secondaryProvider;
    }

    public SignUpdater getSignUpdater() {
        return this.signUpdater;
    }

    /**
     * Adapts one plug-in's static replace method through a method reference, so both plug-ins
     * share this class.
     */
    private static class PluginValueProvider implements ValueProvider {
        private final String pluginName;
        private final BiFunction<OfflinePlayer, String, String> replacer;

        PluginValueProvider(String pluginName, BiFunction<OfflinePlayer, String, String> replacer) {
            this.pluginName = pluginName;
            this.replacer = replacer;
        }

        @Override
        public String getValue(OfflinePlayer player, String placeholder) {
            return replacer.apply(player, placeholder);
        }

        @Override
        public boolean isEnabled() {
            // Asked on every call, so a plug-in disabled after the manager was built reports
            // false.
            return Bukkit.getPluginManager().isPluginEnabled(pluginName);
        }

        @Override
        public String getPluginName() {
            return this.pluginName;
        }
    }
}
