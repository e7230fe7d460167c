package me.d4ch0.messagefilter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
  extends JavaPlugin
  implements Listener
{
  private static Main plugin;
  
  public void onEnable()
  {
    plugin = this;
    registerConfig();
    getServer().getPluginManager().registerEvents(this, this);
  }
  
  public void registerConfig()
  {
    // Fills keys missing from the saved file with the bundled defaults.
    getConfig().options().copyDefaults(true);
    saveConfig();
  }
  
  public void onDisable() {}
  
  @EventHandler
  public void onPlayerChat(AsyncPlayerChatEvent event)
  {
    Player player = event.getPlayer();
    String message = event.getMessage();
    String playername = event.getPlayer().getName();
    // Case-sensitive substring match. The loop never stops at a hit, so two listed entries in one
    // message send every warning twice.
    for (String filteredMessage : plugin.getConfig().getStringList("FilteredWords")) {
      if (message.contains(filteredMessage))
      {
        event.setCancelled(true);
        player.sendMessage(plugin.getConfig().getString("WarnMsg_Line1").replaceAll("&", "§"));
        player.sendMessage(plugin.getConfig().getString("WarnMsg_Line2").replaceAll("&", "§"));
        // Notify every online player holding the configured staff permission
        for (Player staff : Bukkit.getServer().getOnlinePlayers()) {
          if (staff.hasPermission(plugin.getConfig().getString("PermissionToSeeFilteredMessages"))) {
            // The chat text uses literal replace, so $ or \ in it is not read as a group
            // reference.
            staff.sendMessage(plugin.getConfig().getString("StaffWarning").replaceAll("&", "§").replaceAll("%playerName%", playername).replace("%message%", message));
          }
        }
      }
    }
  }
}
