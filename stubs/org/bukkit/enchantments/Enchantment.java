// Stand-in for the Bukkit API (none is served here): the enchantments that EvveVik's default kit names.
package org.bukkit.enchantments;

public enum Enchantment {
	DURABILITY;

	public static Enchantment getByName(String name) {
		for (Enchantment enchantment : values())
			if (enchantment.name().equals(name))
				return enchantment;
		return null;
	}

	public String getName() {
		return name();
	}
}
