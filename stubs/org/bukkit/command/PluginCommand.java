// Stand-in for the Bukkit API (none is served here): a command declared in a plug-in's plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, JavaPlugin plugin) {
		super(name);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		if (plugin.isEnabled())
			executor.onCommand(sender, this, label, args);
		else
			sender.sendMessage(plugin.getName() + " is disabled: /" + label + " does nothing");
	}
}
