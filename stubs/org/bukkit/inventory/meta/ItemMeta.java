/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * A class here, where Bukkit's ItemMeta is an interface.
 */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment,Integer> enchants = new LinkedHashMap<Enchantment,Integer>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public String getDisplayName(){
		return displayName;
	}

	public void setDisplayName(String name){
		displayName = name;
	}

	/*null when unset*/
	public List<String> getLore(){
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore){
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	/**
	 * The restriction flag is ignored and any level is stored, whereas Bukkit refuses a level
	 * outside the enchantment's range when the flag is false.
	 */
	public boolean addEnchant(Enchantment ench,int level,boolean ignoreLevelRestriction){
		return enchants.put(ench,level) == null;
	}

	public boolean hasEnchant(Enchantment ench){
		return enchants.containsKey(ench);
	}

	public int getEnchantLevel(Enchantment ench){
		Integer level = enchants.get(ench);
		return level == null ? 0 : level;
	}

	public boolean removeEnchant(Enchantment ench){
		return enchants.remove(ench) != null;
	}

	public void addItemFlags(ItemFlag... add){
		for (ItemFlag flag : add) flags.add(flag);
	}

	public ItemMeta clone(){
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.enchants = new LinkedHashMap<Enchantment,Integer>(enchants);
		copy.flags = EnumSet.copyOf(flags);
		return copy;
	}
}
