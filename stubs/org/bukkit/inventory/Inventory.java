/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] items;

	public Inventory(int size){
		items = new ItemStack[size];
	}

	public int getSize(){
		return items.length;
	}

	/*null when the slot is empty*/
	public ItemStack getItem(int index){
		return items[index];
	}

	/*AIR or null empties the slot*/
	public void setItem(int index,ItemStack item){
		items[index] = item == null || item.getType() == Material.AIR ? null : item;
	}

	/*Each stack into the first free slot*/
	public void addItem(ItemStack... add){
		for (ItemStack item : add){
			for (int i = 0;i < getSize();i++){
				if (items[i] == null){
					items[i] = item;
					break;
				}
			}
		}
	}
}
