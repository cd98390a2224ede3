// Stand-in for the Bukkit API (none is served here): a plug-in's main class, with its commands from plugin.yml and its plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private String name;
	private File configFile;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private boolean enabled;

	//Called by the server with the plug-in's plugin.yml and the server's folder
	public void init(Map<String, Object> description, File folder) {
		name = (String) description.get("name");
		configFile = new File(folder, "plugins/" + name + "/config.yml");
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet())
			commands.put(command.toString().toLowerCase(), new PluginCommand(command.toString(), this));
	}

	public String getName() {
		return name;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = FileConfiguration.load(configFile);
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
