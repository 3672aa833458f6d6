/*
 * Registers itself and JoinHandler as event listeners, writes default config values, and handles
 * the /smotd command for showing or changing the two messages stored under "MOTD.Server" and
 * "MOTD.Join". Setting a message joins the remaining arguments, stores the raw '&' text in the
 * config and saves it at once. The ping listener and the join greeting read the config each time
 * they run, so they pick up the new value on their next call. Joining players get the stored join
 * message two seconds after arriving.
 */
package me.CI69;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	
	/**
	 * Prefix for status and error replies; the help lines and the displayed messages are sent
	 * without it.
	 */
	String prefix = ChatColor.AQUA + "[" + ChatColor.BLUE + "MOTD" + ChatColor.AQUA + "] ";
	
	@Override
	public void onEnable() {
		Bukkit.getServer().getLogger().info("SimpleMOTD enabled.");
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(this, this);
		pm.registerEvents(new JoinHandler(this), this);
		loadConfig();
	}
	
	@Override
	public void onDisable() {
		Bukkit.getServer().getLogger().info("SimpleMOTD disabled.");
		// Writes the in-memory config, including values changed by commands, back to disk on
		// shutdown.
		saveConfig();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and command block senders are turned away before the cast to Player below.
		if(!(sender instanceof Player)) {
			sender.sendMessage("Only players can do this command.");
			return true;
		}
		
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("smotd")) {
			// With no arguments only this hint is sent, since the block below needs at least one.
			if(args.length == 0)
				player.sendMessage(prefix + ChatColor.RED + "Invalid arguments. Do " + ChatColor.AQUA + "/smotd help");
			
			// The subcommand checks are separate ifs, not else-ifs, and an unrecognised first word
			// sends nothing at all.
			if(args.length >= 1) {
				if(args[0].equalsIgnoreCase("help")) {
					player.sendMessage(ChatColor.BLUE + "===== Simple MOTD =====");
					player.sendMessage(ChatColor.AQUA + "/smotd servermotd - " + ChatColor.RED + "Display server MOTD");
					player.sendMessage(ChatColor.AQUA + "/smotd joinmotd - " + ChatColor.RED + "Display player join MOTD");
					player.sendMessage(ChatColor.AQUA + "/smotd setservermotd - " + ChatColor.RED + "Set server MOTD");
					player.sendMessage(ChatColor.AQUA + "/smotd setjoinmotd - " + "Set player join MOTD");
				}
				if(args[0].equalsIgnoreCase("servermotd")) {
					player.sendMessage(this.getConfig().getString("MOTD.Server").replaceAll("&", "§"));
				}
				if(args[0].equalsIgnoreCase("joinmotd")) {
					player.sendMessage(this.getConfig().getString("MOTD.Join").replaceAll("&", "§"));
				}
				if(args[0].equalsIgnoreCase("setjoinmotd")) {
					if(!player.hasPermission("simplemotd.setjoinmotd")) {
						player.sendMessage(prefix + ChatColor.RED + "You have no permission to do that.");
						return true;
					}
					if(args.length == 1) {
						player.sendMessage(prefix + ChatColor.RED + "Invalid arguments.");
					}
					if(args.length > 1) {
						StringBuilder sb = new StringBuilder();
						// Starts at index 1 to skip the subcommand word, so "/smotd setjoinmotd
						// &aHello there" stores "&aHello there" once trim drops the trailing
						// space.
						for(int i = 1; i < args.length; i++) {
							sb.append(args[i]).append(" ");
						}
						String joinmotd = sb.toString().trim();
						getConfig().set("MOTD.Join", joinmotd);
						saveConfig();
						String newmotd = getConfig().getString("MOTD.Join");
						joinmotd = joinmotd.replaceAll("&", "§");
						// Reads the stored value back and translates its '&' codes for the
						// confirmation.
						player.sendMessage(prefix + ChatColor.GREEN + "Player join MOTD set to: " + ChatColor.translateAlternateColorCodes('&', newmotd));
					}
				}
				if(args[0].equalsIgnoreCase("setservermotd")) {
					if(!player.hasPermission("simplemotd.setservermotd")) {
						player.sendMessage(prefix + ChatColor.RED + "You have no permission to do that.");
						return true;
					}
					if(args.length == 1) {
						player.sendMessage(prefix + ChatColor.RED + "Invalid arguments.");
					}
					if(args.length > 1) {
						StringBuilder sb = new StringBuilder();
						for(int i = 1; i < args.length; i++) {
							sb.append(args[i]).append(" ");
						}
						String motd = sb.toString().trim();
						getConfig().set("MOTD.Server", motd);
						saveConfig();
						String newmotd = getConfig().getString("MOTD.Server");
						motd = motd.replaceAll("&", "§");
						player.sendMessage(prefix + ChatColor.GREEN + "Server MOTD set to: " + ChatColor.translateAlternateColorCodes('&', newmotd));
						return true;
					}
				}
			}
		}
		
		// Returns true on every path, so the server never prints the command's usage text.
		return true;
	}
	
	public void loadConfig() {
		// copyDefaults merges the default values into the loaded config, and saving writes them to
		// disk so both MOTD keys exist.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		
		final Player player = event.getPlayer();
		
		// Runs on the main thread after 40 ticks, about two seconds at 20 ticks per second. The
		// config is read when the task runs, so a change made during the delay is shown.
		Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			@Override
			public void run() {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("MOTD.Join")));
			}
		}, 40L);
		
	}
}
