// Stand-in for Bukkit's BukkitRunnable: runs on the console's ticks; asynchronous tasks run on the ticking thread too.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private long nextTick;
    private long period;

    public void runTask(Plugin plugin) {
        schedule(1, 0);
    }

    public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        schedule(Math.max(1, delay), period);
    }

    private void schedule(long delay, long period) {
        this.nextTick = Bukkit.currentTick + delay;
        this.period = period;
        Bukkit.tasks.add(this);
    }

    public void cancel() {
        Bukkit.tasks.remove(this);
    }

    public void tick(long tick) {
        if (tick < nextTick) return;
        if (period > 0) nextTick += period;
        else cancel();
        run();
    }
}
