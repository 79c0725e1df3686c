/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.inventory;

/*Slot 0 the result, 1-9 the grid*/
public class CraftingInventory extends Inventory {
	/**
	 * A class here; Bukkit's is an interface.
	 */
	public CraftingInventory(){
		super(10);
	}

	public ItemStack getResult(){
		return getItem(0);
	}

	public void setResult(ItemStack item){
		setItem(0,item);
	}
}
