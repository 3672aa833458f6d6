// Bukkit API stand-in: starts with the server's own MOTD.
package org.bukkit.event.server;

public class ServerListPingEvent {
	String motd = "A Minecraft Server";

	public String getMotd() {
		return motd;
	}

	public void setMotd(String motd) {
		this.motd = motd;
	}
}
