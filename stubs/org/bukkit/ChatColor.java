/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit;

public enum ChatColor {
	GREEN('a'),
	AQUA('b');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}
}
