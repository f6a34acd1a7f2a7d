// Stand-in for the Paper/Spigot server API, not the real one.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

// Timers run as the server ticks; async and next-tick tasks run at once.
public class BukkitScheduler {

    private final Map<Runnable, long[]> timers = new LinkedHashMap<>();
    private long currentTick;

    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        timers.put(task, new long[] {currentTick + delay, period});
    }

    public void runTask(Plugin plugin, Runnable task) {
        task.run();
    }

    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
        task.run();
    }

    public void tick() {
        currentTick++;
        for (Map.Entry<Runnable, long[]> timer : new ArrayList<>(timers.entrySet())) {
            long[] next = timer.getValue();
            if (next[0] > currentTick) continue;
            next[0] += next[1];
            timer.getKey().run();
        }
    }
}
