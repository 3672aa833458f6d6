// Bukkit API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	public FileConfiguration config;

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	/**
	 * Returns whatever the server stored in config, without Bukkit's loading from the plugin's
	 * data folder.
	 */
	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}
}
