// Bukkit API stand-in: prints the messages it gets.
package org.bukkit.command;

public class CommandSender {
	final String prefix;

	public CommandSender(String prefix) {
		this.prefix = prefix;
	}

	public void sendMessage(String message) {
		System.out.println(prefix + message);
	}
}
