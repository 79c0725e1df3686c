/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent {
	/**
	 * Takes no click position, unlike Bukkit's.
	 */
	public PlayerInteractAtEntityEvent(Player player,Entity clicked){
		super(player,clicked);
	}
}
