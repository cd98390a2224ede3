/*
 * Converts a player's 36 inventory slots or 4 armour slots to a text record and back.
 * ItemsToString writes one entry per slot, with AIR for an empty slot, and adds durability and
 * amount only when they differ from 0 and 1. StringToInventory applies each property in the order
 * it was written, so the t@ entry must come first in each slot.
 */
package kit;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SaveKit {
	//A kit is saved as <size>; then <slot>#t@<MATERIAL>:d@<durability>:a@<amount>:e@<ENCHANTMENT>@<level>; for every slot
	public static String InventoryToString(Player p) {
		return ItemsToString(p.getInventory().getContents(), 36);
	}

	public static String ArmorToString(Player p) {
		return ItemsToString(p.getInventory().getArmorContents(), 4);
	}

	public static ItemStack[] StringToInventory(String s) {
		String[] slots = s.split(";");
		// The leading size sets the array length, so a slot index at or above it throws.
		ItemStack[] items = new ItemStack[Integer.parseInt(slots[0])];
		for (int i = 1; i < slots.length; i++) {
			String[] slot = slots[i].split("#");
			ItemStack item = null;
			for (String property : slot[1].split(":")) {
				String[] values = property.split("@");
				// Each property is split on @, so an enchantment entry gives its name in values[1]
				// and its level in values[2].
				if (values[0].equals("t"))
					item = new ItemStack(Material.valueOf(values[1]));
				else if (values[0].equals("d"))
					item.setDurability(Short.parseShort(values[1]));
				else if (values[0].equals("a"))
					item.setAmount(Integer.parseInt(values[1]));
				else if (values[0].equals("e"))
					item.addUnsafeEnchantment(Enchantment.getByName(values[1]), Integer.parseInt(values[2]));
			}
			// A slot written as AIR, for example 3#t@AIR, comes back as null.
			items[Integer.parseInt(slot[0])] = item.getType() == Material.AIR ? null : item;
		}
		return items;
	}

	public static ItemStack[] StringToArmor(String s) {
		return StringToInventory(s);
	}

	private static String ItemsToString(ItemStack[] items, int size) {
		String s = size + ";";
		// Reads exactly size entries, so an array shorter than size throws.
		for (int i = 0; i < size; i++) {
			ItemStack item = items[i];
			s += i + "#t@";
			if (item == null || item.getType() == Material.AIR) {
				s += "AIR;";
				continue;
			}
			s += item.getType().name();
			if (item.getDurability() != 0)
				s += ":d@" + item.getDurability();
			if (item.getAmount() != 1)
				s += ":a@" + item.getAmount();
			for (Map.Entry<Enchantment, Integer> e : item.getEnchantments().entrySet())
				s += ":e@" + e.getKey().getName() + "@" + e.getValue();
			s += ";";
		}
		return s;
	}
}
