/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Pig extends Animals {
	public Pig(Location location){
		super(EntityType.PIG,location);
	}
}
