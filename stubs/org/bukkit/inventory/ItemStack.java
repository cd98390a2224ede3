// Stand-in for the Bukkit API (none is served here): a stack of items: type, amount, durability and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * This stub defines no equals, so stacks compare by identity, unlike Bukkit, which compares type,
 * amount, durability and metadata.
 */
public class ItemStack {
	private final Material type;
	private int amount = 1;
	private short durability;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return new LinkedHashMap<Enchantment, Integer>(enchantments);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	@Override
	public String toString() {
		return type + " x" + amount + (durability != 0 ? " durability " + durability : "")
				+ (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
