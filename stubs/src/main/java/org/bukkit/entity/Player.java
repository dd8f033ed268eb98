// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Player {
	private final String name;
	private final Server server;
	private volatile Location location;
	private volatile double health = 20;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public Player getPlayer() {
		return this;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > 20) throw new IllegalArgumentException("Health outside 0 to 20: " + health);
		this.health = health;
		// Prints every health change to standard output, which Bukkit's setHealth does not.
		System.out.println(name + " health " + health);
		if (health == 0) {
			System.out.println(name + " died");
			server.callEvent(new PlayerDeathEvent(), this);
		}
	}
}
