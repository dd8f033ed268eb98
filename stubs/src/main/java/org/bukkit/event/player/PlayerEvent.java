// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
	private Player player;

	public Player getPlayer() {
		return player;
	}

	//Set by the server
	public void setPlayer(Player player) {
		this.player = player;
	}
}
