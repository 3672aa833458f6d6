/*
 * Supplies the server list ping text from the "MOTD.Server" config entry, turning each '&' into
 * the section sign so that configured colour codes render.
 */
package me.CI69;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class JoinHandler implements Listener {

	private Main plugin;
	
	public JoinHandler(Main plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onServerPing(ServerListPingEvent event) {
		String motd = plugin.getConfig().getString("MOTD.Server");
		motd = motd.replaceAll("&", "§"); // Replaces color codes from config to usable color codes
		event.setMotd(motd);
	}
}
