package evveVik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import console.Console;

//Each test starts EvveVik in the stand-in server, as its console does, and types lines into it
class EvveVikTest {
	static final String INVENTORY = "36;0#t@STONE_SWORD:e@DURABILITY@3;1#t@FISHING_ROD:e@DURABILITY@3;2#t@GOLDEN_APPLE:a@16;3#t@COOKED_BEEF:a@64;4#t@POTION:d@16421;";
	static final String ARMOR = "4;0#t@DIAMOND_BOOTS:e@DURABILITY@3;1#t@DIAMOND_LEGGINGS:e@DURABILITY@3;2#t@DIAMOND_CHESTPLATE:e@DURABILITY@3;3#t@DIAMOND_HELMET:e@DURABILITY@3;";

	@TempDir
	File folder;

	String run(String... lines) throws Exception {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8);
		System.setOut(capture);
		System.setErr(capture);
		try {
			new Console(folder).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	Path config() {
		return folder.toPath().resolve("plugins/EvveVik/config.yml");
	}

	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void enableWritesDefaultsAndRestartReadsSavedSettings() throws Exception {
		assertTrue(run().contains("EvveVik by sampledev"));
		String config = Files.readString(config());
		for (String setting : new String[] { "Kit: 'false'", "DeathMessage: 'true'", "WeatherCycle: 'true'",
				"toggleJoinMessage: 'false'", "toggleQuitMessage: 'false'", "DefaultGamemode: ADVENTURE",
				"toggleDefaultGamemode: 'false'", "joinMessage: player joined the Server", "quitMessage: player left the Server",
				"toggleCooldown: 'false'", "Cooldown: '100'", "World:\n      world: 20", "DefaultInventory: " + INVENTORY, "DefaultArmor: " + ARMOR })
			assertTrue(config.contains(setting), setting);

		run("Alex join", "Alex op", "Alex /setDelay 10", "Alex /toggleKit", "Alex /setJoinMessage &aplayer is here", "Alex /toggleJoinMessage");
		String printed = run("Bob join", "Bob show");
		assertTrue(printed.contains("§aBob is here"));
		assertTrue(printed.contains("Bob: world world, SURVIVAL, maximum no-damage ticks 10"));
		assertTrue(printed.contains("inventory 0: STONE_SWORD"));
	}

	@Test
	void kits() throws Exception {
		String printed = run("Alex join", "Alex op", "Alex /getKit", "Alex /toggleKit", "Alex show", "Alex /setKit");
		assertTrue(printed.contains("[Alex] §cYou can't get a kit! Please type /toggleKit to enable kits."));
		assertTrue(printed.contains("Alex: world world, ADVENTURE"));
		for (String item : new String[] { "inventory 0: STONE_SWORD x1 {DURABILITY=3}", "inventory 2: GOLDEN_APPLE x16",
				"inventory 3: COOKED_BEEF x64", "inventory 4: POTION x1 durability 16421", "inventory 7: POTION x1 durability 16460",
				"inventory 8: POTION x1 durability 8258", "armour 0: DIAMOND_BOOTS x1 {DURABILITY=3}", "armour 3: DIAMOND_HELMET x1 {DURABILITY=3}" })
			assertTrue(printed.contains(item), item);
		String config = Files.readString(config());
		assertTrue(config.contains("DefaultInventory: " + INVENTORY) && config.contains("DefaultArmor: " + ARMOR));
		assertTrue(printed.contains("[Alex] §aYour inventory is now the default inv"));

		printed = run("Alex join", "Alex op", "Alex /setDelay 7", "Bob join", "Bob show", "Bob die", "Bob show", "Alex /getKit", "Alex /toggleKit", "Alex /getKit",
				"Alex die", "Alex give GOLDEN_APPLE 3", "Alex /setKit");
		assertEquals(2, count(printed, "Bob: world world, SURVIVAL, maximum no-damage ticks 7, attack speed 100.0\n  inventory 0: STONE_SWORD"));
		assertTrue(printed.contains("[Alex] §aGO Fight!\n[Alex] §akits are now disabled!\n[Alex] §cYou can't get a kit!"));
		assertTrue(printed.contains("[Alex] §6You have to execute the command §a/toggleKit §6to give all players the kit."));
		assertTrue(Files.readString(config()).contains("DefaultInventory: 36;0#t@GOLDEN_APPLE:a@3;1#t@AIR;"));
	}
}
