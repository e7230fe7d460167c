/*
 * Blocks chat messages that contain any configured word, and lets command senders add or remove
 * words from that list while the server runs. On enable, the plugin stores itself in a static
 * field, writes default config values to disk, binds the "word" command to itself and registers
 * itself as a chat listener. The command rewrites and saves the "FilteredWords" config list, and
 * each chat event reads it again, so a change applies to the next message.
 */
package me.d4ch0.messagefilter;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener, CommandExecutor {
	private static Main plugin;

	@Override
	public void onEnable() {
		// The event and command handlers read config through this static field, so it is set
		// first.
		plugin = this;
		registerConfig();
		registerCommands();
		getServer().getPluginManager().registerEvents(this, this);

	}

	public void registerConfig() {
		// Default values are merged into the loaded config so that saveConfig writes any missing
		// keys to the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public void registerCommands() {
		getCommand("word").setExecutor(this);
	}

	@Override
	public void onDisable() {

	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		String message = event.getMessage();
		String playername = event.getPlayer().getName();
		List<String> filteredwords = plugin.getConfig().getStringList("FilteredWords");
		for (String word : filteredwords) {
			// This is a case-sensitive substring test, so a listed "bad" also blocks "badge". The
			// first match cancels the message, and break keeps the warnings from being sent more
			// than once.
			if (message.contains(word)) {
				event.setCancelled(true);
				player.sendMessage(plugin.getConfig().getString("WarnMsg_Line1").replaceAll("&", "§"));
				player.sendMessage(plugin.getConfig().getString("WarnMsg_Line2").replaceAll("&", "§"));
				// Notify every online player holding the configured staff permission
				for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
					if (staff.hasPermission(plugin.getConfig().getString("PermissionToSeeFilteredMessages"))) {
						staff.sendMessage(plugin.getConfig().getString("StaffWarning").replaceAll("&", "§").replaceAll("%playerName%", playername).replace("%message%", message));
					}
				}
				break;
			}
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		if (cmd.getName().equalsIgnoreCase("word")) {
			String formatUsage = plugin.getConfig().getString("NotEnoughArgsMessage").replaceAll("&", "§");
			// Fewer than two arguments sends only the usage text, and the switch is skipped; for
			// example, "/word add" alone.
			if (args.length < 2) {
				sender.sendMessage(formatUsage);
			}
			if (args.length > 1) {
				switch (args[0]) {
				case "add":
					if (sender.hasPermission("WordAddPermission")) {
						// The list is copied, changed, written back with set and then saved, so
						// the change lasts across restarts.
						ArrayList<String> array = new ArrayList<String>();
						array.addAll(getConfig().getStringList("FilteredWords"));
						// Nothing checks for duplicates, so adding an existing word lists it
						// twice.
						array.add(args[1]);
						plugin.getConfig().set("FilteredWords", array);
						plugin.saveConfig();
						sender.sendMessage(plugin.getConfig().getString("WordSuccessfullyAddedMessage").replaceAll("&", "§").replace("%addedWord%", args[1]));
					} else {
						sender.sendMessage(plugin.getConfig().getString("WordAddPermission"));
					}
					break;
				case "remove":
					if (sender.hasPermission("WordRemovePermission")) {
						ArrayList<String> array = new ArrayList<String>();
						array.addAll(getConfig().getStringList("FilteredWords"));
						if (array.contains(args[1])) {
							// Only the first equal entry is removed, so a word added twice stays
							// listed once.
							array.remove(args[1]);
							plugin.getConfig().set("FilteredWords", array);
							plugin.saveConfig();
							sender.sendMessage(plugin.getConfig().getString("WordSuccessfullyRemovedMessage").replaceAll("&", "§").replace("%removedWord%", args[1]));
						} else {
							sender.sendMessage(plugin.getConfig().getString("WordDoesntExistMessage").replaceAll("&", "§"));
						}
					} else {
						sender.sendMessage(plugin.getConfig().getString("WordRemoveMessage"));
					}
					break;
				default:
					sender.sendMessage(formatUsage);
					break;
				}
			}
		}
		// Every path returns true, so Bukkit never prints the command's usage text from its plugin
		// description.
		return true;
	}

}
