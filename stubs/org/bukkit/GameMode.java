// Stand-in for the Bukkit API (none is served here): a player's game mode.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
