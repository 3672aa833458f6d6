// Bukkit API stand-in: YAML with defaults, read by dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final File file;
	final Map<String, Object> defaults, root = new LinkedHashMap<>();

	public FileConfiguration(File file, InputStream defaults) throws IOException {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		if (file.exists()) {
			copy(new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8")), root);
		}
	}

	/**
	 * A missing key gives null here even when the defaults hold it, unlike Bukkit, which falls
	 * back to the default value.
	 */
	public String getString(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return Objects.toString(value, null);
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy) {
			copy(defaults, root);
		}
	}

	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			Object old = to.putIfAbsent(key, value);
			if (old instanceof Map && value instanceof Map) {
				copy((Map<String, Object>) value, (Map<String, Object>) old);
			}
		});
	}

	public void save() {
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), new Yaml().dump(root).getBytes("UTF-8"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
