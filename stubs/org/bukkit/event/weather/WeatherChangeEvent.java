// Stand-in for the Bukkit API (none is served here): the weather of a world is about to change.
package org.bukkit.event.weather;

/**
 * It has no world or new state, unlike Bukkit's.
 */
public class WeatherChangeEvent {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
