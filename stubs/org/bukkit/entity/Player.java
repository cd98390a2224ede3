// Stand-in for the Bukkit API (none is served here): an online player; what it is told is printed as [<name>] <text>.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private World world;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op;
	private int maximumNoDamageTicks = 20;
	private final AttributeInstance attackSpeed = new AttributeInstance(4);
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public World getWorld() {
		return world;
	}

	public void teleport(Location location) {
		world = location.getWorld();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public int getMaximumNoDamageTicks() {
		return maximumNoDamageTicks;
	}

	public void setMaximumNoDamageTicks(int ticks) {
		maximumNoDamageTicks = ticks;
	}

	/**
	 * Ignores the requested attribute and always returns the one attack-speed instance, whereas
	 * Bukkit returns the instance for the given attribute.
	 */
	public AttributeInstance getAttribute(Attribute attribute) {
		return attackSpeed;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Empty in this stub, whereas in Bukkit this resends the inventory to the client.
	 */
	public void updateInventory() {
	}
}
