// Bukkit API stand-in: ops have all permissions.
package org.bukkit.entity;

public class Player extends org.bukkit.command.CommandSender {
	final boolean op;

	public Player(String name, boolean op) {
		super("[" + name + "] ");
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}
}
