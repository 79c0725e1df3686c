/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Takes a player, unlike Bukkit's, which takes an InventoryView.
 */
public class InventoryCloseEvent extends PlayerEvent {
	public InventoryCloseEvent(Player player){
		super(player);
	}
}
