// Stand-in for a Minecraft server's console (no server can be had here): it loads the world "world" and the
// plug-in that plugin.yml names, as a server does, then plays the lines read from standard input (see README.md).
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.event.world.WorldSaveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
	private final Server server = new Server();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		new Console(new File(".")).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public Console(File folder) throws Exception {
		Bukkit.setServer(server);
		server.getWorlds().add(new World("world"));
		URL yml = Console.class.getClassLoader().getResource("plugin.yml");
		Map<String, Object> description = new Yaml().load(yml.openStream());
		//The plug-in gets a class loader of its own, as on a server, so its static fields start anew with each server
		ClassLoader loader = new URLClassLoader(new URL[] { new URL(yml, ".") }, Console.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c == null && !name.startsWith("org.bukkit.") && findResource(name.replace('.', '/') + ".class") != null)
						c = findClass(name);
					return c != null ? c : super.loadClass(name, resolve);
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(description, folder);
		plugin.setEnabled(true);
	}

	public void run(BufferedReader in) throws Exception {
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				String answer = handle(line.trim());
				if (answer != null)
					System.out.println(answer);
			} catch (RuntimeException e) {
				System.out.println("An internal error occurred at '" + line.trim() + "': " + e);
			}
		}
		server.getScheduler().shutdown();
		server.getPluginManager().disablePlugin(plugin);
	}

	private String handle(String line) {
		String[] words = line.split(" +");
		if (words.length == 2 && words[0].equals("load")) {
			if (world(words[1]) != null)
				return "World " + words[1] + " is loaded already";
			server.getWorlds().add(new World(words[1]));
			return "Loaded world " + words[1];
		}
		if (words.length == 2 && words[0].equals("weather")) {
			if (world(words[1]) == null)
				return "No world named " + words[1] + " is loaded";
			WeatherChangeEvent event = new WeatherChangeEvent();
			call(event);
			return "The weather in " + words[1] + (event.isCancelled() ? " stayed as it was" : " changed");
		}
		if (line.equals("save")) {
			for (World world : server.getWorlds())
				call(new WorldSaveEvent(world));
			return "Saved the worlds";
		}
		if (words.length < 2)
			return "Unknown line: " + line;
		Player player = players.computeIfAbsent(words[0], name -> new Player(name, world("world")));
		boolean online = server.getOnlinePlayers().contains(player);
		if (words[1].equals("join")) {
			if (online)
				return words[0] + " is online already";
			if (words.length > 2) {
				World in = world(words[2]);
				if (in == null)
					return "No world named " + words[2] + " is loaded";
				player.teleport(new Location(in));
			}
			server.getOnlinePlayers().add(player);
			PlayerJoinEvent event = new PlayerJoinEvent(player, words[0] + " joined the game");
			call(event);
			return event.getJoinMessage();
		}
		if (!online)
			return "No player named " + words[0] + " is online";
		if (words[1].startsWith("/")) {
			String label = words[1].substring(1);
			PluginCommand command = plugin.getCommand(label);
			if (command == null)
				return "Unknown command /" + label;
			command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
			return null;
		}
		switch (words[1]) {
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(player, words[0] + " left the game");
			call(quit);
			server.getOnlinePlayers().remove(player);
			return quit.getQuitMessage();
		case "op":
			player.setOp(true);
			return words[0] + " is an operator now";
		case "give":
			Material material = words.length > 2 ? material(words[2]) : null;
			if (material == null)
				return "Unknown material: " + line;
			ItemStack item = new ItemStack(material);
			item.setAmount(words.length > 3 ? Integer.parseInt(words[3]) : 1);
			ItemStack[] contents = player.getInventory().getContents();
			int slot = Arrays.asList(contents).indexOf(null);
			if (slot < 0)
				return words[0] + "'s inventory is full";
			contents[slot] = item;
			player.getInventory().setContents(contents);
			return "Gave " + item + " to " + words[0];
		case "die":
			// Both inventories are just emptied here, while a real server drops the items into the
			// world unless keepInventory is on.
			player.getInventory().setContents(new ItemStack[36]);
			player.getInventory().setArmorContents(new ItemStack[4]);
			//A respawned player is a new entity, with the default no-damage ticks
			player.setMaximumNoDamageTicks(20);
			PlayerDeathEvent death = new PlayerDeathEvent(words[0] + " died");
			call(death);
			if (death.getDeathMessage() != null)
				System.out.println(death.getDeathMessage());
			// The respawn event follows the death at once here, while on a real server it fires
			// only when the player's client asks to respawn.
			call(new PlayerRespawnEvent(player));
			return words[0] + " respawned";
		case "tp":
			World to = words.length > 2 ? world(words[2]) : null;
			if (to == null)
				return "No world named " + (words.length > 2 ? words[2] : "") + " is loaded";
			call(new PlayerTeleportEvent(player, new Location(to)));
			player.teleport(new Location(to));
			call(new PlayerChangedWorldEvent(player));
			return words[0] + " is in " + to.getName() + " now";
		case "show":
			String show = words[0] + ": world " + player.getWorld().getName() + ", " + player.getGameMode()
					+ ", maximum no-damage ticks " + player.getMaximumNoDamageTicks()
					+ ", attack speed " + player.getAttribute(Attribute.GENERIC_ATTACK_SPEED).getBaseValue();
			return show + slots("inventory", player.getInventory().getContents())
					+ slots("armour", player.getInventory().getArmorContents());
		default:
			return "Unknown line: " + line;
		}
	}

	private void call(Object event) {
		server.getPluginManager().callEvent(event);
	}

	private World world(String name) {
		for (World world : server.getWorlds())
			if (world.getName().equals(name))
				return world;
		return null;
	}

	private static Material material(String name) {
		try {
			return Material.valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private static String slots(String name, ItemStack[] items) {
		String text = "";
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				text += "\n  " + name + " " + i + ": " + items[i];
		return text;
	}
}
