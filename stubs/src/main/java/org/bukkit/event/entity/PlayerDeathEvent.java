// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Extends PlayerEvent in this stub, unlike Bukkit, where it extends EntityDeathEvent.
 */
public class PlayerDeathEvent extends PlayerEvent {
	public Player getEntity() {
		return getPlayer();
	}
}
