// Bukkit API stand-in: the console or a player, an operator or not.
package org.bukkit.command;

public class CommandSender {
	protected final String name;
	private final boolean operator;

	public CommandSender(String name, boolean operator) {
		this.name = name;
		this.operator = operator;
	}

	// An undeclared permission is held by operators.
	public boolean hasPermission(String permission) {
		return operator;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}
}
