/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.inventory;

/*Slots 0 and 1 the items, 2 the result*/
public class AnvilInventory extends Inventory {
	/**
	 * A class here; Bukkit's is an interface.
	 */
	public AnvilInventory(){
		super(3);
	}
}
