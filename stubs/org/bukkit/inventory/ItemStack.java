/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount = 1;
	private short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type){
		this.type = type;
	}

	public Material getType(){
		return type;
	}

	public int getTypeId(){
		return type.getId();
	}

	public int getAmount(){
		return amount;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public short getDurability(){
		return durability;
	}

	public void setDurability(short durability){
		this.durability = durability;
	}

	/*A copy: changes stay off the stack until setItemMeta*/
	public ItemMeta getItemMeta(){
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta){
		this.meta = meta.clone();
		return true;
	}

	public ItemStack clone(){
		ItemStack copy = new ItemStack(type);
		copy.amount = amount;
		copy.durability = durability;
		copy.meta = meta.clone();
		return copy;
	}
}
