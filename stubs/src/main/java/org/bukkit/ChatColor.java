// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), GREEN('a'), RED('c');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Uppercase codes such as &E stay untranslated here, unlike Bukkit, which accepts them and
		// lowercases them.
		return text.replaceAll(java.util.regex.Pattern.quote("" + altColorChar) + "(?=[0-9a-fk-or])", "\u00a7");
	}
}
