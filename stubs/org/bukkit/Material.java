/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit;

/*The 1.8 item ids*/
public enum Material {
	AIR(0),
	OBSIDIAN(49),
	DRAGON_EGG(122),
	BOW(261),
	DIAMOND(264),
	DIAMOND_SWORD(276),
	DIAMOND_SPADE(277),
	DIAMOND_PICKAXE(278),
	DIAMOND_AXE(279),
	DIAMOND_HELMET(310),
	DIAMOND_CHESTPLATE(311),
	DIAMOND_LEGGINGS(312),
	DIAMOND_BOOTS(313),
	MILK_BUCKET(335),
	EGG(344),
	FIREBALL(385),
	CARROT_ITEM(391),
	ARMOR_STAND(416);

	private final int id;

	Material(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}
}
