// Stand-in for the Bukkit API (none is served here): a player's attribute.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_ATTACK_SPEED
}
