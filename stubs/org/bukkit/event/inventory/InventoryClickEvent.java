/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/*A click on one slot of an inventory, with the stack on the player's cursor; the raw slot counts the open window's slots first*/
public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final Inventory inventory;
	private final Inventory clicked;
	private final InventoryType.SlotType slotType;
	private final int slot;
	private final ClickType click;
	private ItemStack cursor;

	public InventoryClickEvent(Player whoClicked,Inventory inventory,InventoryType.SlotType slotType,int slot,ClickType click){
		this(whoClicked,inventory,inventory,slotType,slot,click);
	}

	/*A click in the player's own inventory (clicked) below the open window (inventory): hotbar slots 0-8 come after slots 9-35*/
	public InventoryClickEvent(Player whoClicked,Inventory inventory,Inventory clicked,InventoryType.SlotType slotType,int slot,ClickType click){
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.clicked = clicked;
		this.slotType = slotType;
		this.slot = slot;
		this.click = click;
	}

	public Player getWhoClicked(){
		return whoClicked;
	}

	public Inventory getInventory(){
		return inventory;
	}

	public InventoryType.SlotType getSlotType(){
		return slotType;
	}

	public int getSlot(){
		return slot;
	}

	public int getRawSlot(){
		return clicked == inventory ? slot : inventory.getSize() + (slot < 9 ? slot + 27 : slot - 9);
	}

	public ClickType getClick(){
		return click;
	}

	/*An AIR stack when the slot is empty*/
	public ItemStack getCurrentItem(){
		return orAir(clicked.getItem(slot));
	}

	public void setCurrentItem(ItemStack item){
		clicked.setItem(slot,item);
	}

	/*An AIR stack when the cursor is empty*/
	public ItemStack getCursor(){
		return orAir(cursor);
	}

	public void setCursor(ItemStack item){
		cursor = item;
	}

	private static ItemStack orAir(ItemStack item){
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
