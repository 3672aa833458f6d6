// Bukkit API stand-in: a Minecraft server and its scheduler.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Server extends PluginManager {
	final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);
	final CommandSender console = new CommandSender("");
	final Map<String, Player> players = new HashMap<>();
	final Map<String, Object> description;
	final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.config = new FileConfiguration(new File(pluginsFolder, description.get("name") + "/config.yml"),
				Server.class.getResourceAsStream("/config.yml"));
		plugin.onEnable();
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	/**
	 * Returns the server itself, unlike Bukkit, which hands out a separate plugin manager.
	 */
	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * Runs the task on the executor's own thread while holding the server's lock, unlike Bukkit,
	 * which runs sync tasks on the main server thread.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long ticks) {
		scheduler.schedule(() -> {
			synchronized (this) {
				task.run();
			}
		}, ticks * 50, TimeUnit.MILLISECONDS);
	}

	public synchronized void console(String line) throws Exception {
		String[] words = line.split(" ");
		if (line.equals("ping")) {
			ServerListPingEvent event = new ServerListPingEvent();
			callEvent(event);
			System.out.println("Server list: " + event.getMotd());
		} else if (words[0].equals("join")) {
			Player player = new Player(words[1], line.endsWith(" op"));
			players.put(words[1], player);
			callEvent(new PlayerJoinEvent(player));
		} else {
			int i = line.startsWith("/") ? 0 : 1;
			String label = words[i].substring(1);
			if (((Map<?, ?>) description.get("commands")).containsKey(label)) {
				plugin.onCommand(i == 0 ? console : players.get(words[0]), new Command(label), label,
						Arrays.copyOfRange(words, i + 1, words.length));
			}
		}
	}

	public synchronized void shutdown() {
		plugin.onDisable();
		scheduler.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
			try {
				server.console(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.shutdown();
	}
}
