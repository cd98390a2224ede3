/*
 * Drives the EvveVik plug-in end to end through the scripted console and checks what was printed
 * and what the plug-in saved to config.yml. Each test builds a Console, through run or
 * runPublishing, on a per-test temporary folder and feeds it lines such as "Alex join" or "Alex
 * /setDelay 10". run sends both standard streams into one UTF-8 buffer while the lines play, then
 * restores them. runPublishing wraps run with a local update server, reached through the JVM's
 * HTTP proxy properties. Calling run twice in one test reuses the folder, so the second server
 * starts from the settings the first one saved.
 */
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

import com.sun.net.httpserver.HttpServer;

import console.Console;
import updates.UpdateServer;

//Each test starts EvveVik in the stand-in server, as its console does, and types lines into it
class EvveVikTest {
	/**
	 * The default kit exactly as the plug-in writes it under DefaultInventory; tests match it as a
	 * literal substring of config.yml, so any change to the plug-in's default kit or to how it
	 * writes items must be made here too.
	 */
	static final String INVENTORY = "36;0#t@STONE_SWORD:e@DURABILITY@3;1#t@FISHING_ROD:e@DURABILITY@3;2#t@GOLDEN_APPLE:a@16;3#t@COOKED_BEEF:a@64;4#t@POTION:d@16421;";
	/**
	 * The default armour as written under DefaultArmor, matched the same literal way.
	 */
	static final String ARMOR = "4;0#t@DIAMOND_BOOTS:e@DURABILITY@3;1#t@DIAMOND_LEGGINGS:e@DURABILITY@3;2#t@DIAMOND_CHESTPLATE:e@DURABILITY@3;3#t@DIAMOND_HELMET:e@DURABILITY@3;";

	/**
	 * JUnit gives each test method a fresh empty folder, so no config.yml carries over between
	 * tests, while the calls of run within one test share it.
	 */
	@TempDir
	File folder;

	String run(String... lines) throws Exception {
		// The original streams are kept so the finally block can put them back even when the
		// console throws.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush sends each println into the buffer at once, so nothing is still pending when
		// the buffer is read.
		PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8);
		System.setOut(capture);
		// Both streams share one buffer, so anything printed to either can be asserted in the
		// order it appeared.
		System.setErr(capture);
		try {
			// The lines are joined into one script; Console.run stops at its end and then disables
			// the plug-in, so output from disabling is captured as well.
			new Console(folder).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	//The update check reaches the stand-in update server through the JVM's proxy settings, which stay on its closed port after
	String runPublishing(String version, String... lines) throws Exception {
		HttpServer server = UpdateServer.start(0, version);
		System.setProperty("http.proxyHost", "127.0.0.1");
		// The proxy port comes from the running server's bound address, so the plug-in's
		// plain-http update request is answered by this server.
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			return run(lines);
		} finally {
			server.stop(0);
		}
	}

	/**
	 * The settings file sits under the folder the console was built on.
	 */
	Path config() {
		return folder.toPath().resolve("plugins/EvveVik/config.yml");
	}

	/**
	 * Splitting on the quoted text with limit -1 keeps trailing empty pieces, so "x,y," split on
	 * "," gives 3 pieces and 2 matches; quoting stops brackets or other regex characters in the
	 * part from acting as syntax.
	 */
	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	void enableWritesDefaultsAndRestartReadsSavedSettings() throws Exception {
		// An empty script only enables and disables the plug-in, which must print its banner and
		// write every default setting.
		assertTrue(run().contains("EvveVik by sampledev"));
		String config = Files.readString(config());
		// Each setting is matched in its exact YAML form: quoted strings stay quoted, and the
		// six-space indent before world: 20 means that value sits three levels deep.
		for (String setting : new String[] { "Kit: 'false'", "DeathMessage: 'true'", "WeatherCycle: 'true'",
				"toggleJoinMessage: 'false'", "toggleQuitMessage: 'false'", "DefaultGamemode: ADVENTURE",
				"toggleDefaultGamemode: 'false'", "joinMessage: player joined the Server", "quitMessage: player left the Server",
				"toggleCooldown: 'false'", "Cooldown: '100'", "World:\n      world: 20", "DefaultInventory: " + INVENTORY, "DefaultArmor: " + ARMOR })
			assertTrue(config.contains(setting), setting);

		// The first server changes settings and saves them when it stops; the second starts from
		// that file, so Bob's join shows "&aplayer is here" turned into "§aBob is here", delay 10
		// and the kit.
		run("Alex join", "Alex op", "Alex /setDelay 10", "Alex /toggleKit", "Alex /setJoinMessage &aplayer is here", "Alex /toggleJoinMessage");
		String printed = run("Bob join", "Bob show");
		assertTrue(printed.contains("§aBob is here"));
		assertTrue(printed.contains("Bob: world world, SURVIVAL, maximum no-damage ticks 10"));
		assertTrue(printed.contains("inventory 0: STONE_SWORD"));
	}

	@Test
	void badSettingsDisableThePlugin() throws Exception {
		// The plugin folder must exist before the file can be written into it.
		Files.createDirectories(config().getParent());
		Files.writeString(config(), "Setup:\n  DeathMessage: 'false'\n  Cooldown: abc\n");
		// After the bad Cooldown value disables the plug-in, commands are refused, the vanilla
		// death message still prints although the file sets DeathMessage to 'false', and the
		// attack speed stays at 4.0.
		String printed = run("Alex join", "Alex op", "Alex /toggleKit", "Alex die", "Alex show");
		assertTrue(printed.contains("config.yml has false information!"));
		assertTrue(printed.contains("EvveVik is disabled: /toggleKit does nothing"));
		assertTrue(printed.contains("Alex died"));
		assertTrue(printed.contains("attack speed 4.0"));
	}

	@Test
	void nonOperatorIsRefusedAndChangesNothing() throws Exception {
		// A first run writes the default config, so the file can be compared unchanged at the end.
		run();
		String before = Files.readString(config());
		String[] commands = { "setDelay 5", "setKit", "toggleKit", "setDefaultGamemode creative", "toggleDefaultGamemode",
				"toggleDeathMessage", "toggleWeather", "setJoinMessage hi", "toggleJoinMessage", "setQuitMessage bye",
				"toggleQuitmessage", "setCooldown 16", "toggleCooldown" };
		// Two extra entries hold the join first and the show last, so the commands fill indices 1
		// to commands.length.
		String[] lines = new String[commands.length + 2];
		lines[0] = "Bob join";
		for (int i = 0; i < commands.length; i++)
			lines[i + 1] = "Bob /" + commands[i];
		lines[lines.length - 1] = "Bob show";
		String printed = run(lines);
		// Each of the 13 commands must answer with exactly one refusal, so a command that refused
		// twice or not at all changes the count.
		assertEquals(commands.length, count(printed, "[Bob] §cYou don't have perission to edit this setting"));
		// The trailing newline proves that no inventory or armour lines follow, so no kit was
		// handed out.
		assertTrue(printed.contains("Bob: world world, SURVIVAL, maximum no-damage ticks 20, attack speed 4.0\n"));
		assertEquals(before, Files.readString(config()));
	}

	@Test
	void setDelayAndGetDelays() throws Exception {
		// The delay is set per world: with no world name it applies to the sender's world, and
		// ARENA still reaches the loaded world arena.
		String printed = run("Alex join", "Bob join", "Alex op", "load arena", "Alex /setDelay 10", "Bob show",
				"Alex /setDelay 5 ARENA", "Bob tp arena", "Bob show", "Alex /setDelay abc", "Alex /setDelay", "Alex /setDelay 5 nowhere", "Bob /getDelays");
		assertTrue(printed.contains("[Alex] §aNew EvveVik in world§6 world§a is §610"));
		assertTrue(printed.contains("Bob: world world, SURVIVAL, maximum no-damage ticks 10"));
		assertTrue(printed.contains("Bob: world arena, SURVIVAL, maximum no-damage ticks 5"));
		// "abc", a missing value and an unknown world each print the usage once, 3 in all.
		assertEquals(3, count(printed, "[Alex] §c usage: §6/setDelay <value> <world>"));
		// getDelays also answers a non-operator, naming the caller's world and then listing each
		// world with its delay.
		assertTrue(printed.contains("[Bob] §eYour current World:§6 arena§e  Delay: §a5\n[Bob] §6world§a   10\n[Bob] §6arena§a   5"));
		assertTrue(Files.readString(config()).contains("world: 10\n      arena: 5"));
	}

	@Test
	void kits() throws Exception {
		// With kits off getKit is refused; after toggleKit Alex holds the kit and is in ADVENTURE,
		// the saved DefaultGamemode, although toggleDefaultGamemode is still false.
		String printed = run("Alex join", "Alex op", "Alex /getKit", "Alex /toggleKit", "Alex show", "Alex /setKit");
		assertTrue(printed.contains("[Alex] §cYou can't get a kit! Please type /toggleKit to enable kits."));
		assertTrue(printed.contains("Alex: world world, ADVENTURE"));
		for (String item : new String[] { "inventory 0: STONE_SWORD x1 {DURABILITY=3}", "inventory 2: GOLDEN_APPLE x16",
				"inventory 3: COOKED_BEEF x64", "inventory 4: POTION x1 durability 16421", "inventory 7: POTION x1 durability 16460",
				"inventory 8: POTION x1 durability 8258", "armour 0: DIAMOND_BOOTS x1 {DURABILITY=3}", "armour 3: DIAMOND_HELMET x1 {DURABILITY=3}" })
			assertTrue(printed.contains(item), item);
		String config = Files.readString(config());
		// setKit with the unchanged kit writes back the same two strings.
		assertTrue(config.contains("DefaultInventory: " + INVENTORY) && config.contains("DefaultArmor: " + ARMOR));
		assertTrue(printed.contains("[Alex] §aYour inventory is now the default inv"));

		// The second server starts with kits on from the saved file, so Bob gets the kit and delay
		// 7 on joining and again after dying, hence two matching shows.
		printed = run("Alex join", "Alex op", "Alex /setDelay 7", "Bob join", "Bob show", "Bob die", "Bob show", "Alex /getKit", "Alex /toggleKit", "Alex /getKit",
				"Alex die", "Alex give GOLDEN_APPLE 3", "Alex /setKit");
		assertEquals(2, count(printed, "Bob: world world, SURVIVAL, maximum no-damage ticks 7, attack speed 4.0\n  inventory 0: STONE_SWORD"));
		assertTrue(printed.contains("[Alex] §aGO Fight!\n[Alex] §akits are now disabled!\n[Alex] §cYou can't get a kit!"));
		// setKit while kits are off still saves, and reminds the operator that toggleKit hands the
		// kit out.
		assertTrue(printed.contains("[Alex] §6You have to execute the command §a/toggleKit §6to give all players the kit."));
		// Dying empties the inventory and give puts 3 apples in the first free slot, so the saved
		// inventory now starts with them.
		assertTrue(Files.readString(config()).contains("DefaultInventory: 36;0#t@GOLDEN_APPLE:a@3;1#t@AIR;"));
	}

	@Test
	void defaultGamemode() throws Exception {
		// Forcing starts off, so setting CREATIVE changes no one until toggleDefaultGamemode; the
		// default "3" is then applied to Carl on respawn.
		String printed = run("Alex join", "Bob join", "Alex op", "Alex /setDefaultGamemode creative", "Bob show", "Alex /toggleDefaultGamemode",
				"Bob show", "Carl join", "Carl show", "Alex /setDefaultGamemode 3", "Carl die", "Carl show", "Alex /setDefaultGamemode",
				"Alex /toggleDefaultGamemode", "Alex /setDefaultGamemode 2", "Dana join", "Dana show", "Alex /setDefaultGamemode x");
		assertTrue(printed.contains("[Alex] §6CREATIVE§a is now the default gamemode."));
		// Bob shows SURVIVAL before the toggle and CREATIVE after it, so turning forcing on also
		// changes players already online.
		assertTrue(printed.contains("Bob: world world, SURVIVAL") && printed.contains("Bob: world world, CREATIVE"));
		assertTrue(printed.contains("Carl: world world, CREATIVE") && printed.contains("Carl: world world, SPECTATOR"));
		assertTrue(printed.contains("[Alex] §cUsage: /setDefaultGamemode <gamemode>"));
		assertTrue(printed.contains("[Alex] §aGamemodes are not forced after respawn now"));
		// Dana joins after forcing was turned off again and keeps SURVIVAL.
		assertTrue(printed.contains("Dana: world world, SURVIVAL"));
		assertTrue(printed.contains("[Alex] §6CREATIVE§a is now the default gamemode.\n[Alex] §cYou can't get the default Gamemode!"));
		assertTrue(Files.readString(config()).contains("DefaultGamemode: CREATIVE"));
	}

	@Test
	void deathMessages() throws Exception {
		String printed = run("Alex join", "Alex op", "Alex /toggleDeathMessage", "Alex die", "Alex /toggleDeathMessage", "Alex die");
		// Turning death messages off leaves the death message null, so the console prints only the
		// respawn line.
		assertTrue(printed.contains("[Alex] §aThere are no deathmessages now!\nAlex respawned"));
		assertTrue(printed.contains("[Alex] §aThe vanilla deathmessage is now used!\nAlex died\nAlex respawned"));
	}

	@Test
	void weather() throws Exception {
		// The console fires a cancellable weather event; with the toggle off the plug-in cancels
		// it, with it on the change goes through.
		String printed = run("Alex join", "Alex op", "Alex /toggleWeather", "weather world", "Alex /toggleWeather", "weather world");
		assertTrue(printed.contains("[Alex] §aThe weather can not change now\nThe weather in world stayed as it was"));
		assertTrue(printed.contains("[Alex] §aThe weather can change now\nThe weather in world changed"));
	}

	@Test
	void joinMessage() throws Exception {
		String printed = run("Alex join", "Alex op", "Alex /setJoinMessage &aplayer is here", "Alex /toggleJoinMessage", "Bob join",
				"Bob quit", "Alex /toggleJoinMessage", "Bob join");
		// The preview puts the sender's name in for player and turns &a into §a, so "&aplayer is
		// here" previews as "§aAlex is here".
		assertTrue(printed.contains("[Alex] §aPreview:   §aAlex is here"));
		assertTrue(printed.contains("[Alex] §aThe JoinMessage is now enabled!\n§aBob is here"));
		// Bob quits first because a second join of an online player is rejected; once the toggle
		// is off, the vanilla join line returns.
		assertTrue(printed.contains("[Alex] §aThe JoinMessage is now §cdisabled!\nBob joined the game"));
	}

	@Test
	void quitMessage() throws Exception {
		String printed = run("Alex join", "Bob join", "Alex op", "Alex /setQuitMessage &cplayer left", "Alex /toggleQuitMessage", "Bob quit");
		assertTrue(printed.contains("[Alex] §aPreview:   §cAlex left"));
		assertTrue(printed.contains("[Alex] §aThe QuitMessage is now enabled!\n§cBob left"));
	}

	@Test
	void cooldown() throws Exception {
		// Bob's attack speed starts at 4.0 and changes only through the toggle and the infinite
		// setting, which the shows between the commands trace.
		String printed = run("Alex join", "Bob join", "Bob show", "Alex op", "Alex /setCooldown 4", "Alex /setCooldown abc", "Alex /setCooldown 16",
				"Bob show", "Alex /toggleCooldown", "Bob show", "Alex /toggleCooldown", "Bob show", "Alex /toggleCooldown", "Alex /setCooldown 2",
				"Bob show", "Carl join", "Carl show");
		String speed = ", SURVIVAL, maximum no-damage ticks 20, attack speed ";
		assertTrue(printed.contains("Bob joined the game\nBob: world world" + speed + "4.0"));
		// 4 is answered as the vanilla cooldown, while "abc" prints the usage and the default
		// value 16.
		assertTrue(printed.contains("[Alex] §6The vanilla cooldown is used\n[Alex] §cUsage: /setCooldown <value>\n[Alex] §cDefault value: §a16"));
		// Setting 16 while toggleCooldown is off only stores it; Bob keeps 4.0.
		assertTrue(printed.contains("[Alex] §6The cooldown is partly disabled. It is set to §a16.0\nBob: world world" + speed + "4.0"));
		// The first toggle prints "disabled" and raises Bob's attack speed to the stored 16.0; the
		// second prints "enabled" and returns it to 4.0.
		assertTrue(printed.contains("[Alex] §aThe Cooldown is now §cdisabled!\nBob: world world" + speed + "16.0"));
		assertTrue(printed.contains("[Alex] §aThe Cooldown is now enabled!\nBob: world world" + speed + "4.0"));
		// After the third toggle, setCooldown 2 is answered as infinite and applied as 0.0, which
		// a later join also gets.
		assertTrue(printed.contains("[Alex] §6The Cooldown is infinite!\nBob: world world" + speed + "0.0"));
		assertTrue(printed.contains("Carl: world world" + speed + "0.0"));
		String config = Files.readString(config());
		// Three toggles from 'false' leave 'true', and the infinite value is saved as 0.0.
		assertTrue(config.contains("toggleCooldown: 'true'") && config.contains("Cooldown: 0.0"));
	}

	@Test
	void worlds() throws Exception {
		// Bob keeps delay 10 after dying, arena shows 20 until Alex sets 6 there, and Carl joins
		// straight into nether.
		String printed = run("Alex join", "Alex op", "Alex /setDelay 10", "Bob join", "Bob show", "Bob die", "Bob show", "load arena", "Alex tp arena",
				"Alex show", "Alex /setDelay 6", "load nether", "Carl join nether", "Carl show", "Carl die", "save");
		assertEquals(2, count(printed, "Bob: world world, SURVIVAL, maximum no-damage ticks 10"));
		assertTrue(printed.contains("Alex: world arena, SURVIVAL, maximum no-damage ticks 20"));
		assertTrue(printed.contains("Carl joined the game\nCarl: world nether, SURVIVAL, maximum no-damage ticks 20") && printed.contains("Carl respawned"));
		// save writes every loaded world, so nether appears with 20 though no delay was ever set
		// for it.
		assertTrue(Files.readString(config()).contains("world: 10\n      arena: 6\n      nether: 20"));
		// arena must be loaded before Alex can join into it; then both players show the 6 read
		// back from the saved file, Bob after teleporting.
		printed = run("load arena", "Alex join arena", "Bob join", "Bob tp arena", "Alex show", "Bob show");
		assertEquals(2, count(printed, "world arena, SURVIVAL, maximum no-damage ticks 6"));
	}

	@Test
	void updateNoticeForANewerVersion() throws Exception {
		// Alex's first join comes before op, so only the rejoin as an operator brings the notice.
		String printed = runPublishing("3.2", "Bob join", "Alex join", "Alex op", "Alex quit", "Alex join");
		String link = "http://dev.bukkit.org/bukkit-plugins/no-hit-delay-v2-0/files/";
		assertTrue(printed.contains("A new version of EvveVik is available: V 3.2\nDownload it here:\n" + link));
		// The notice is printed twice without a player prefix, once plain and once with colour
		// codes, before Alex's own copy.
		assertTrue(printed.contains("§6A new version of EvveVik is availabe: §c§nV 3.2\n§6Download it here:\n§9§n" + link));
		assertTrue(printed.contains("[Alex] §6A new version of EvveVik is availabe: §cV 3.2\n[Alex] §6Download it here:\n[Alex] §9§n" + link));
		// Bob never became an operator, so no line addressed to him may appear at all.
		assertFalse(printed.contains("[Bob]"));
	}

	@Test
	void noUpdateNoticeForTheSameVersionOrWithoutUpdateServer() throws Exception {
		// With 3.1 published, neither a notice nor a failure is printed.
		String printed = runPublishing("3.1", "Alex join", "Alex op", "Alex quit", "Alex join");
		assertFalse(printed.contains("new version") || printed.contains("Failed"));
		// This run has no update server, and runPublishing just above left the proxy properties on
		// its stopped one, so the update search cannot connect; the plug-in still works, as
		// getDelays shows.
		printed = run("Alex join", "Alex op", "Alex quit", "Alex join", "Alex /getDelays");
		assertTrue(printed.contains("Failed to search for updates!"));
		assertFalse(printed.contains("new version"));
		assertTrue(printed.contains("[Alex] §6world§a   20"));
	}
}
