/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;

public class PrepareItemCraftEvent extends Event {
	private final CraftingInventory inventory;

	/**
	 * Bukkit's also takes a view and a repair flag.
	 */
	public PrepareItemCraftEvent(CraftingInventory inventory){
		this.inventory = inventory;
	}

	public CraftingInventory getInventory(){
		return inventory;
	}
}
