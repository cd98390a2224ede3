// Stand-in for the Bukkit API (none is served here): a player's 36 inventory slots and 4 armour slots (boots first); null is an empty slot.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private ItemStack[] contents = new ItemStack[36];
	private ItemStack[] armorContents = new ItemStack[4];

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		contents = Arrays.copyOf(items, 36);
	}

	public ItemStack[] getArmorContents() {
		return armorContents.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		armorContents = Arrays.copyOf(items, 4);
	}
}
