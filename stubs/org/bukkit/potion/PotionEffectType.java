/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.potion;

/**
 * An enum here, with fewer types than Bukkit's class.
 */
public enum PotionEffectType {
	SPEED,
	SLOW,
	SLOW_DIGGING,
	INCREASE_DAMAGE,
	HEAL,
	JUMP,
	CONFUSION,
	REGENERATION,
	DAMAGE_RESISTANCE,
	WATER_BREATHING,
	INVISIBILITY,
	BLINDNESS,
	NIGHT_VISION,
	WITHER,
	ABSORPTION
}
