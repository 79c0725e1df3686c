/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/*No time passes here: an effect stays until it is removed*/
public class LivingEntity extends Entity {
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private double health = 20;
	private int noDamageTicks;
	private String customName;

	public LivingEntity(EntityType type,Location location){
		super(type,location);
	}

	/*Added unless an effect of that type is active*/
	public boolean addPotionEffect(PotionEffect effect){
		if (hasPotionEffect(effect.getType())) return false;
		return effects.add(effect);
	}

	public boolean hasPotionEffect(PotionEffectType type){
		return getPotionEffect(type) != null;
	}

	public PotionEffect getPotionEffect(PotionEffectType type){
		for (PotionEffect effect : effects){
			if (effect.getType() == type) return effect;
		}
		return null;
	}

	public void removePotionEffect(PotionEffectType type){
		effects.remove(getPotionEffect(type));
	}

	public Collection<PotionEffect> getActivePotionEffects(){
		return new ArrayList<PotionEffect>(effects);
	}

	public double getHealth(){
		return health;
	}

	public void setHealth(double health){
		this.health = health;
	}

	public int getNoDamageTicks(){
		return noDamageTicks;
	}

	public void setNoDamageTicks(int ticks){
		noDamageTicks = ticks;
	}

	public String getCustomName(){
		return customName;
	}

	public void setCustomName(String name){
		customName = name;
	}

	public void setCustomNameVisible(boolean visible){
	}
}
