// Stand-in for the Bukkit API (none is served here): a place, here only its world.
package org.bukkit;

public class Location {
	private final World world;

	public Location(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}
