// Bukkit API stand-in.
package org.bukkit;

import java.util.Map;
import org.bukkit.block.BlockFace;

public class Location {
	private final Map<String, Material> world;
	private final double x, y, z;

	public Location(Map<String, Material> world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	//A block is here the Location of its corner
	public Location getBlock() {
		return new Location(world, getBlockX(), getBlockY(), getBlockZ());
	}

	/**
	 * Ignores face, always one block down; Bukkit's Block.getRelative moves toward the given face.
	 */
	public Location getRelative(BlockFace face) {
		return new Location(world, getBlockX(), getBlockY() - 1, getBlockZ());
	}

	public Material getType() {
		return world.getOrDefault(getBlockX() + " " + getBlockY() + " " + getBlockZ(), Material.AIR);
	}
}
