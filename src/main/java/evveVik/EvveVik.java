package evveVik;

import java.util.HashMap;

import kit.SaveKit;

import evveVik.commandExecutor.Commands;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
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

import update.Update;

public class EvveVik extends JavaPlugin implements Listener {
	public static HashMap<String, Integer> delay = new HashMap<String, Integer>();
	public static boolean kit;
	public static ItemStack[] defaultInventory;
	public static ItemStack[] defaultArmor;
	public static GameMode defaultGameMode;
	public static boolean deathMessage;
	public static boolean weatherCycle;
	public static EvveVik main;
	public static String joinMessage;
	public static boolean toggleJoinMessage;
	public static boolean update;
	public static String version;
	public static boolean toggleQuitmessage;
	public static String quitmessage;
	public static double cooldown;
	public static boolean toggleCooldown;
	public static boolean toggleDefaultGamemode;

	@Override
	public void onEnable() {
		version = "3.1";
		this.getCommand("setDelay").setExecutor(new Commands());
		this.getCommand("setKit").setExecutor(new Commands());
		this.getCommand("getKit").setExecutor(new Commands());
		this.getCommand("toggleKit").setExecutor(new Commands());
		this.getCommand("setDefaultGamemode").setExecutor(new Commands());
		this.getCommand("toggleDeathMessage").setExecutor(new Commands());
		this.getCommand("toggleWeather").setExecutor(new Commands());
		this.getCommand("setJoinMessage").setExecutor(new Commands());
		this.getCommand("toggleJoinMessage").setExecutor(new Commands());
		this.getCommand("toggleQuitmessage").setExecutor(new Commands());
		this.getCommand("setQuitMessage").setExecutor(new Commands());
		this.getCommand("getDelays").setExecutor(new Commands());
		this.getCommand("toggleCooldown").setExecutor(new Commands());
		this.getCommand("setCooldown").setExecutor(new Commands());
		this.getCommand("toggleDefaultGamemode").setExecutor(new Commands());
		getServer().getPluginManager().registerEvents(this, this);
		EvveVik.main = this;
		loadConfig();
		setVariables();
		update = Update.newUpdate();

		System.out.println("--------------------");
		System.out.println("EvveVik by sampledev");
		System.out.println("--------------------");
	}

	@Override
	public void onDisable() {

		System.out.println("--------------------");
		System.out.println("EvveVik by sampledev");
		System.out.println("--------------------");

	}

	private void setVariables() {
		try {
			for (World w : Bukkit.getWorlds()) {
				delay.put(
						w.getName(),
						Integer.parseInt(getConfig().getString(
								"Setup.DefaultDelay.World." + w.getName())));
			}
			kit = Boolean.parseBoolean(getConfig().getString("Setup.Kit"));
			defaultInventory = SaveKit.StringToInventory(getConfig().getString(
					"Setup.DefaultInventory"));
			defaultArmor = SaveKit.StringToArmor(getConfig().getString(
					"Setup.DefaultArmor"));
			defaultGameMode = GameMode.valueOf(getConfig().getString(
					"Setup.DefaultGamemode"));
			deathMessage = Boolean.parseBoolean(getConfig().getString(
					"Setup.DeathMessage"));
			weatherCycle = Boolean.parseBoolean(getConfig().getString(
					"Setup.WeatherCycle"));
			joinMessage = getConfig().getString("Setup.joinMessage");
			toggleJoinMessage = Boolean.parseBoolean(getConfig().getString(
					"Setup.toggleJoinMessage"));
			toggleQuitmessage = Boolean.parseBoolean(getConfig().getString(
					"Setup.toggleQuitMessage"));
			quitmessage = getConfig().getString("Setup.quitMessage");
			cooldown = Double.parseDouble(getConfig().getString(
					"Setup.Cooldown"));
			toggleCooldown = Boolean.parseBoolean(getConfig().getString(
					"Setup.toggleCooldown"));
			toggleDefaultGamemode = Boolean.parseBoolean(getConfig().getString(
					"Setup.toggleDefaultGamemode"));
		} catch (Exception ex) {
			System.out.println("---------------------------------");
			System.out.println("config.yml has false information!");
			System.out.println("Please delete it and try again");
			System.out.println("-> plugins/EvveVik/config.yml");
			System.out.println("---------------------------------");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}

	@SuppressWarnings("deprecation")
	private void loadConfig() {
		reloadConfig();
		getConfig()
				.options()
				.header("Do NOT edit unless needet! All changes can be done Ingame! Delete this config to get default settings");

		getConfig().addDefault("Setup.Kit", "false");
		getConfig().addDefault("Setup.DeathMessage", "true");
		getConfig().addDefault("Setup.WeatherCycle", "true");
		getConfig().addDefault("Setup.toggleJoinMessage", "false");
		getConfig().addDefault("Setup.toggleQuitMessage", "false");
		getConfig().addDefault("Setup.DefaultGamemode", "ADVENTURE");
		getConfig().addDefault("Setup.toggleDefaultGamemode", "false");
		getConfig().addDefault("Setup.joinMessage",
				"player joined the Server");
		getConfig().addDefault("Setup.quitMessage", "player left the Server");
		getConfig().addDefault("Setup.toggleCooldown", "false");
		getConfig().addDefault("Setup.Cooldown", "100");

		for (World w : Bukkit.getWorlds()) {
			getConfig().addDefault("Setup.DefaultDelay.World." + w.getName(),
					20);
		}
		getConfig()
				.addDefault(
						"Setup.DefaultInventory",
						"36;0#t@STONE_SWORD:e@DURABILITY@3;1#t@FISHING_ROD:e@DURABILITY@3;2#t@GOLDEN_APPLE:a@16;3#t@COOKED_BEEF:a@64;4#t@POTION:d@16421;5#t@POTION:d@16421;6#t@POTION:d@16421;7#t@POTION:d@16460;8#t@POTION:d@8258;9#t@AIR;10#t@AIR;11#t@AIR;12#t@AIR;13#t@AIR;14#t@AIR;15#t@AIR;16#t@AIR;17#t@AIR;18#t@AIR;19#t@AIR;20#t@AIR;21#t@AIR;22#t@AIR;23#t@AIR;24#t@AIR;25#t@AIR;26#t@AIR;27#t@AIR;28#t@AIR;29#t@AIR;30#t@AIR;31#t@AIR;32#t@AIR;33#t@AIR;34#t@AIR;35#t@AIR;");
		getConfig()
				.addDefault(
						"Setup.DefaultArmor",
						"4;0#t@DIAMOND_BOOTS:e@DURABILITY@3;1#t@DIAMOND_LEGGINGS:e@DURABILITY@3;2#t@DIAMOND_CHESTPLATE:e@DURABILITY@3;3#t@DIAMOND_HELMET:e@DURABILITY@3;");
		getConfig().options().copyDefaults(true);
		saveConfig();

	}

	@EventHandler
	private void onJoin(PlayerJoinEvent e) {
		if (EvveVik.kit) {
			Player p = e.getPlayer();
			p.getInventory().setContents(EvveVik.defaultInventory);
			p.getInventory().setArmorContents(EvveVik.defaultArmor);
			p.updateInventory();
		}
		e.getPlayer().setMaximumNoDamageTicks(EvveVik.delay.getOrDefault(e
				.getPlayer().getWorld().getName(), getConfig().getInt(
				"Setup.DefaultDelay.World." + e.getPlayer().getWorld().getName(),
				20)));
		if (EvveVik.toggleDefaultGamemode)
			e.getPlayer().setGameMode(EvveVik.defaultGameMode);
		if (EvveVik.toggleJoinMessage)
			e.setJoinMessage(EvveVik.joinMessage.replace("player",
					e.getPlayer().getDisplayName()).replace("&", "§"));
		if (e.getPlayer().isOp() && EvveVik.update) {
			final Player p = e.getPlayer();
			Bukkit.getScheduler().scheduleSyncDelayedTask(this,
					new Runnable() {

						@Override
						public void run() {
							p.sendMessage(Update.updateMessage());
							p.sendMessage("§6Download it here:");
							p.sendMessage("§9§nhttp://dev.bukkit.org/bukkit-plugins/no-hit-delay-v2-0/files/");
						}
					}, 10);
		}
		AttributeInstance instance = e.getPlayer().getAttribute(
				Attribute.GENERIC_ATTACK_SPEED);
		if (instance != null) {
			instance.setBaseValue(EvveVik.toggleCooldown ? EvveVik.cooldown : 4);
		}

	}

	@EventHandler
	private void reSpawn(PlayerRespawnEvent e) {
		if (EvveVik.kit) {
			Player p = e.getPlayer();
			p.getInventory().setContents(EvveVik.defaultInventory);
			p.getInventory().setArmorContents(EvveVik.defaultArmor);
			p.updateInventory();
		}
		e.getPlayer().setMaximumNoDamageTicks(EvveVik.delay.getOrDefault(e
				.getPlayer().getWorld().getName(), getConfig().getInt(
				"Setup.DefaultDelay.World." + e.getPlayer().getWorld().getName(),
				20)));
		if (EvveVik.toggleDefaultGamemode)
			e.getPlayer().setGameMode(EvveVik.defaultGameMode);
	}

	@EventHandler
	private void doWeatherCycle(WeatherChangeEvent e) {
		if (!EvveVik.weatherCycle)
			e.setCancelled(true);
	}

	@EventHandler
	private void deathMessage(PlayerDeathEvent e) {
		if (!EvveVik.deathMessage)
			e.setDeathMessage(null);
	}

	@EventHandler
	private void onQuit(PlayerQuitEvent e) {
		if (EvveVik.toggleQuitmessage)
			e.setQuitMessage(EvveVik.quitmessage.replace("&", "§").replace(
					"player", e.getPlayer().getDisplayName()));
	}

	@EventHandler
	private void teleport(PlayerTeleportEvent e) {
		if (!EvveVik.delay.containsKey(e.getTo().getWorld().getName())) {
			EvveVik.delay.put(e.getTo().getWorld().getName(), getConfig().getInt(
					"Setup.DefaultDelay.World." + e.getTo().getWorld().getName(), 20));
			getConfig().addDefault(
					"Setup.DefaultDelay.World."
							+ e.getTo().getWorld().getName(), 20);
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		e.getPlayer().setMaximumNoDamageTicks(
				EvveVik.delay.get(e.getTo().getWorld().getName()));

	}

	@EventHandler
	private void teleport(PlayerChangedWorldEvent e) {
		if (!EvveVik.delay.containsKey(e.getPlayer().getWorld().getName())) {
			EvveVik.delay.put(e.getPlayer().getWorld().getName(), getConfig().getInt(
					"Setup.DefaultDelay.World." + e.getPlayer().getWorld().getName(), 20));
			getConfig().addDefault(
					"Setup.DefaultDelay.World." + e.getPlayer().getWorld().getName(),
					20);
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		e.getPlayer().setMaximumNoDamageTicks(
				EvveVik.delay.get(e.getPlayer().getWorld().getName()));

	}
	@EventHandler
	private void newWorld(WorldSaveEvent e){
		if (!EvveVik.delay.containsKey(e.getWorld().getName())) {
			EvveVik.delay.put(e.getWorld().getName(), getConfig().getInt(
					"Setup.DefaultDelay.World." + e.getWorld().getName(), 20));
			getConfig().addDefault(
					"Setup.DefaultDelay.World." + e.getWorld().getName(),
					20);
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}
}
