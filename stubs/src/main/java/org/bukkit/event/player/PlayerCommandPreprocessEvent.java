// Stand-in for Bukkit's PlayerCommandPreprocessEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.server.ServerCommandEvent;

/**
 * In Bukkit this class extends PlayerEvent, not ServerCommandEvent.
 */
public class PlayerCommandPreprocessEvent extends ServerCommandEvent {
	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, message);
	}

	public Player getPlayer() {
		return (Player) getSender();
	}

	public String getMessage() {
		return getCommand();
	}
}
