// Stand-in for Bukkit's Plugin: a named plug-in that is enabled or not.
package org.bukkit.plugin;

public class Plugin {
    protected String name;
    private boolean enabled;

    public Plugin(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
