/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.event.inventory;

public enum InventoryType {
	/**
	 * No constants here, unlike Bukkit's.
	 */
	;

	public enum SlotType {
		ARMOR,
		CONTAINER,
		QUICKBAR,
		RESULT
	}
}
