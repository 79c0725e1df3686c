/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit;

public class Location implements Cloneable {
	private final World world;
	private final double x;
	private double y;
	private final double z;

	public Location(World world,double x,double y,double z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld(){
		return world;
	}

	public double getX(){
		return x;
	}

	public double getY(){
		return y;
	}

	public double getZ(){
		return z;
	}

	public void setY(double y){
		this.y = y;
	}

	public Location clone(){
		return new Location(world,x,y,z);
	}
}
