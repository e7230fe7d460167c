// Bukkit API stand-in: an online player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public Player(String name, boolean operator) {
		super(name, operator);
	}

	public String getName() {
		return name;
	}
}
