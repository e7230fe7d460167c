// Minecraft server stand-in: loads the plug-in that plugin.yml names, hands it console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public Server(File pluginsFolder, String... operators) throws Exception {
		Bukkit.server = this;
		for (String name : operators) {
			players.put(name, new Player(name, true));
		}
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), commands.keySet());
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	// Text starting with '/' runs a command; other text is chat, unless a listener cancels it.
	// "console" is the console: it runs commands only.
	public void handle(String line) throws Exception {
		String[] parts = line.split(" ", 2);
		CommandSender sender = parts[0].equals("console") ? new CommandSender("console", true) : players.computeIfAbsent(parts[0], name -> new Player(name, false));
		if (parts[1].startsWith("/")) {
			String[] words = parts[1].substring(1).split(" ");
			// An undeclared command gives a null Command and a NullPointerException here, whereas
			// a Bukkit server answers with an unknown-command message.
			plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} else if (sender instanceof Player) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, parts[1]);
			// Listeners run on the calling thread, whereas Bukkit usually fires this event off the
			// main server thread.
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				for (Player online : players.values()) {
					online.sendMessage("<" + parts[0] + "> " + parts[1]);
				}
			}
		}
	}

	// The arguments name the operators.
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), args);
		Scanner console = new Scanner(System.in, "UTF-8");
		while (console.hasNextLine()) {
			server.handle(console.nextLine());
		}
		server.plugin.onDisable();
	}
}
