/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/*Keeps what is spawned and dropped, where a test or a run reads it*/
public class World {
	public final List<Entity> entities = new ArrayList<Entity>();
	public final List<ItemStack> drops = new ArrayList<ItemStack>();

	public Entity spawnEntity(Location location,EntityType type){
		Entity entity = type == EntityType.ENDER_DRAGON ? new EnderDragon(location) : new Entity(type,location);
		entities.add(entity);
		return entity;
	}

	public void dropItem(Location location,ItemStack item){
		drops.add(item.clone());
	}
}
