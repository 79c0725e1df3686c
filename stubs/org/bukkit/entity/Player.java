/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/*Keeps what its client would be sent: messages (also printed), effects and sounds*/
public class Player extends LivingEntity implements CommandSender {
	public final List<String> messages = new ArrayList<String>();
	public final List<Effect> playedEffects = new ArrayList<Effect>();
	public final List<Sound> playedSounds = new ArrayList<Sound>();
	public final Set<String> permissions = new HashSet<String>();
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name,Location location){
		super(EntityType.PLAYER,location);
		this.name = name;
	}

	public void sendMessage(String message){
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	/*The stack in the held slot, an AIR stack when it is empty*/
	public ItemStack getItemInHand(){
		ItemStack item = inventory.getItem(PlayerInventory.HELD_SLOT);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItemInHand(ItemStack item){
		inventory.setItem(PlayerInventory.HELD_SLOT,item);
	}

	public void updateInventory(){
	}

	public GameMode getGameMode(){
		return gameMode;
	}

	public void setGameMode(GameMode mode){
		gameMode = mode;
	}

	public void playEffect(Location location,Effect effect,int data){
		playedEffects.add(effect);
	}

	public void playSound(Location location,Sound sound,float volume,float pitch){
		playedSounds.add(sound);
	}
}
