/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final EntityType type;
	private final Location location;

	public Entity(EntityType type,Location location){
		this.type = type;
		this.location = location;
	}

	public EntityType getType(){
		return type;
	}

	/*A copy: the caller may move it*/
	public Location getLocation(){
		return location.clone();
	}

	public World getWorld(){
		return location.getWorld();
	}
}
