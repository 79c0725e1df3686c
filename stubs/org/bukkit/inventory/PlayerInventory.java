/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.inventory;

/*Slots 0-35 the storage (0 held in hand), 36-39 boots, leggings, chestplate, helmet*/
public class PlayerInventory extends Inventory {
	public static final int HELD_SLOT = 0;
	public static final int BOOTS = 36;
	public static final int LEGGINGS = 37;
	public static final int CHESTPLATE = 38;
	public static final int HELMET = 39;

	public PlayerInventory(){
		super(40);
	}

	public int getSize(){
		return 36;
	}

	public ItemStack[] getArmorContents(){
		return new ItemStack[]{getBoots(),getLeggings(),getChestplate(),getHelmet()};
	}

	public ItemStack getBoots(){
		return getItem(BOOTS);
	}

	public ItemStack getLeggings(){
		return getItem(LEGGINGS);
	}

	public ItemStack getChestplate(){
		return getItem(CHESTPLATE);
	}

	public ItemStack getHelmet(){
		return getItem(HELMET);
	}

	public void setBoots(ItemStack item){
		setItem(BOOTS,item);
	}

	public void setLeggings(ItemStack item){
		setItem(LEGGINGS,item);
	}

	public void setChestplate(ItemStack item){
		setItem(CHESTPLATE,item);
	}

	public void setHelmet(ItemStack item){
		setItem(HELMET,item);
	}
}
