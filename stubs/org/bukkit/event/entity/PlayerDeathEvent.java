// Stand-in for the Bukkit API (none is served here): a player dies; null as the message prints none.
package org.bukkit.event.entity;

/**
 * It holds no dying player, unlike Bukkit's getEntity.
 */
public class PlayerDeathEvent {
	private String deathMessage;

	public PlayerDeathEvent(String deathMessage) {
		this.deathMessage = deathMessage;
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}
}
