/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.inventory;

import java.util.HashMap;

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

	/*Each stack into the first free slot; returns those that found none, by their index in add*/
	public HashMap<Integer,ItemStack> addItem(ItemStack... add){
		HashMap<Integer,ItemStack> left = new HashMap<Integer,ItemStack>();
		for (int a = 0;a < add.length;a++){
			left.put(a,add[a]);
			// Never merges into like stacks, unlike Bukkit.
			for (int i = 0;i < getSize();i++){
				if (items[i] == null){
					items[i] = left.remove(a);
					break;
				}
			}
		}
		return left;
	}
}
