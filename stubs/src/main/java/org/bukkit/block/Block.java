// Bukkit API stand-in.
package org.bukkit.block;

import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;

public class Block extends Location {
	public Block(Map<String, Material> world, int x, int y, int z) {
		super(world, x, y, z);
	}

	public Material getType() {
		return world.getOrDefault(getBlockX() + " " + getBlockY() + " " + getBlockZ(), Material.AIR);
	}

	public Block getRelative(BlockFace face) {
		return new Block(world, getBlockX(), getBlockY() - 1, getBlockZ());
	}
}
