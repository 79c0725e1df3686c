/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static Server getServer(){
		return server;
	}

	public static void setServer(Server server){
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}

	public static String getBukkitVersion(){
		return server.getBukkitVersion();
	}
}
