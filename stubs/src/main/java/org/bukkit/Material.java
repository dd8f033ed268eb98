// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Only five of Bukkit's materials.
	 */
	AIR, GRASS, DIRT, STONE, SAND;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
