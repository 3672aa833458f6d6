// Bukkit API stand-in.
package org.bukkit.command;

public class CommandSender {
	final String prefix;

	public CommandSender(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Prints the prefix and message to standard output, instead of delivering the message to the
	 * sender as Bukkit does.
	 */
	public void sendMessage(String message) {
		System.out.println(prefix + message);
	}
}
