// Stand-in for the Bukkit API (none is served here): runs a plug-in's task once after its delay (a tick is 50 ms).
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		executor.schedule(() -> {
			if (plugin.isEnabled())
				task.run();
		}, delay * 50, TimeUnit.MILLISECONDS);
	}

	//Called by the server as it stops: the tasks already due still run
	public void shutdown() throws InterruptedException {
		executor.shutdown();
		executor.awaitTermination(1, TimeUnit.MINUTES);
	}
}
