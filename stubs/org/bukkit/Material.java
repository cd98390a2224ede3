// Stand-in for the Bukkit API (none is served here): the materials that EvveVik's default kit names.
package org.bukkit;

/**
 * Other names are missing, so Material.valueOf throws for them, unlike Bukkit.
 */
public enum Material {
	AIR, STONE_SWORD, FISHING_ROD, GOLDEN_APPLE, COOKED_BEEF, POTION,
	DIAMOND_BOOTS, DIAMOND_LEGGINGS, DIAMOND_CHESTPLATE, DIAMOND_HELMET
}
