/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
	private final LivingEntity shooter;

	public Arrow(Location location,LivingEntity shooter){
		super(EntityType.ARROW,location);
		this.shooter = shooter;
	}

	public LivingEntity getShooter(){
		return shooter;
	}
}
