// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.List;

/**
 * Missing keys throw here; Bukkit's getters return defaults.
 */
public class FileConfiguration extends HashMap<String, Object> {
	public int getInt(String path) {
		return ((Number) get(path)).intValue();
	}

	public double getDouble(String path) {
		return ((Number) get(path)).doubleValue();
	}

	public boolean getBoolean(String path) {
		return (Boolean) get(path);
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		return (List<String>) get(path);
	}
}
