/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit;

public enum Effect {
	SMOKE,
	POTION_BREAK,
	ENDER_SIGNAL,
	MOBSPAWNER_FLAMES
}
