// Bukkit API stand-in.
package org.bukkit;

import java.util.Map;
import org.bukkit.block.Block;

public class Location {
	protected final Map<String, Material> world;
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

	public Block getBlock() {
		return new Block(world, getBlockX(), getBlockY(), getBlockZ());
	}
}
