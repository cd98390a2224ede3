/*
 * Sends each command from a player to the static handler in CommandsMethods that matches the
 * command's name, ignoring case, and passes the sender, command, label and arguments through
 * unchanged. Commands from any other sender do nothing.
 */
package evveVik.commandExecutor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label,
			String[] args) {
		// Console and command-block senders skip every branch but still reach the final return
		// true.
		if (s instanceof Player) {
			// cmd.getName() is the command's declared name, not the typed label, so an alias lands
			// in the same branch as its main name.
			if (cmd.getName().equalsIgnoreCase("setDelay")) {
				CommandsMethods.setDelay(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("setKit")) {
				CommandsMethods.setKit(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("getKit")) {
				CommandsMethods.getKit(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("setDefaultGamemode")) {
				CommandsMethods.setDefaultGamemode(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("toggleDeathMessage")) {
				CommandsMethods.toggleDeathmessage(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("toggleWeather")) {
				CommandsMethods.toggleWeather(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("toggleKit")) {
				CommandsMethods.toggleKit(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("setJoinMessage")) {
				CommandsMethods.setJoinMessage(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("toggleJoinMessage")) {
				CommandsMethods.toggleJoinMessage(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("toggleQuitMessage")) {
				CommandsMethods.toggleQuitMessage(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("setQuitMessage")) {
				CommandsMethods.setQuitMessage(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("getDelays")) {
				CommandsMethods.getDelays(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("toggleCooldown")) {
				CommandsMethods.toggleCooldown(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("setCooldown")) {
				CommandsMethods.setCooldown(s, cmd, label, args);
			} else if (cmd.getName().equalsIgnoreCase("toggleDefaultGamemode")) {
				// A name that matches none of these branches falls through without running
				// anything.
				CommandsMethods.toggleDefaultGamemode(s, cmd, label, args);
			}
		}
		// Returning true keeps Bukkit from showing the command's usage text, even when no handler
		// ran.
		return true;
	}
}
