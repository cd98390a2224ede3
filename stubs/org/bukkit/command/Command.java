// Stand-in for the Bukkit API (none is served here): a command, known by the name it is declared under.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
