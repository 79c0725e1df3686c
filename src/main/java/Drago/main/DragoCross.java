/*
 * Gives marked armor stands an invisibility ability and changes the damage that invisible
 * creatures take. Both ways of using the item first check it with Cross, then treat the player's
 * mining fatigue as the cooldown. While fatigue is active the ability is refused, and each
 * successful use applies fatigue for the configured cooldown. The damage listener acts on any
 * invisible living entity, however it became invisible.
 */
package Drago.main;

import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DragoCross implements Listener{
	private DragoItem plugin;

	public DragoCross(DragoItem plugin){
		this.plugin = plugin;
	}

	/**
	 * Left click casts on the holder; every interaction with the item is cancelled, so it is never
	 * placed or used normally.
	 */
	@EventHandler
	public void Cross_use_on_himself(PlayerInteractEvent e){
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		if (!Cross(item,p)) return;
		e.setCancelled(true);
		if (e.getAction()==Action.LEFT_CLICK_AIR || e.getAction()==Action.LEFT_CLICK_BLOCK){
			if (p.hasPotionEffect(PotionEffectType.SLOW_DIGGING)){p.sendMessage(plugin.color(plugin.getConfig().getString("messages.cross.cooldown")));return;}
			// Config values are in seconds and are multiplied by 20 to get server ticks, e.g. 5
			// seconds becomes 100 ticks.
			int l = plugin.getConfig().getInt("abilities_cool_down_in_second.cross")*20;
			int d = plugin.getConfig().getInt("abilities_duration_in_second.cross")*20;
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,l,1));
			p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,d,1));
			// i runs from 1 to 9, so the break effect plays nine times.
			for (int i = 1;i<10;i++)
				p.playEffect(p.getLocation(),Effect.POTION_BREAK,2);
		}
	}

	/**
	 * Right-clicking a creature casts on it instead; this event is not cancelled.
	 */
	@EventHandler
	public void Cross_use_on_entity(PlayerInteractEntityEvent e) throws InterruptedException{
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		if (!Cross(item,p)) return;
		if (p.hasPotionEffect(PotionEffectType.SLOW_DIGGING)){p.sendMessage(plugin.color(plugin.getConfig().getString("messages.cross.cooldown")));return;}
		Entity ent = e.getRightClicked();
		int l = plugin.getConfig().getInt("abilities_cool_down_in_second.cross")*20;
		int d = plugin.getConfig().getInt("abilities_duration_in_second.cross")*20;
		// Players get the configured duration, while other living entities get a fixed 140 ticks
		// (7 seconds). Non-living targets get nothing and start no cooldown.
		if (ent instanceof Player){
			Player a = (Player)ent;
			a.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,d,1));
			for (int i = 1;i<10;i++)
				p.playEffect(a.getLocation(),Effect.POTION_BREAK,2);
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,l,1));
		}else if (ent instanceof LivingEntity){
			((LivingEntity) ent).addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,140,1));
			for (int i = 1;i<10;i++)
			p.playEffect(ent.getLocation(),Effect.POTION_BREAK,2);
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,l,1));
		}
	}

	@EventHandler
	public void damage(EntityDamageEvent e){

		if (!isInvisible(e)) return;

		// Melee and projectile hits on an invisible target are reduced to zero damage; any other
		// cause, such as a fall or fire, deals seven times the damage, e.g. 2 becomes 14.
		if (e.getCause().toString().equals("ENTITY_ATTACK")
				|| e.getCause().toString().equals("PROJECTILE")){
				e.setDamage(0);
		}else{
			e.setDamage(e.getDamage()*7);
		}
	}

	/**
	 * Only an armor stand whose lore contains the exact marker line counts as the cross.
	 */
	public boolean Cross(ItemStack item,Player p){
		if (item==null)return false;
		if (item.getType()!=Material.ARMOR_STAND) return false;
		return hasDragoMarker(item.getItemMeta().getLore());
	}

	public boolean isInvisible(EntityDamageEvent e){
		if (e.getEntity() instanceof Player){
			Player p = (Player)e.getEntity();
			if (!p.hasPotionEffect(PotionEffectType.INVISIBILITY))return false;
		}else if (e.getEntity() instanceof LivingEntity){
			if (!((LivingEntity) e.getEntity()).hasPotionEffect(PotionEffectType.INVISIBILITY))return false;
		}else{
			return false;
		}
		return true;
	}

	public boolean hasDragoMarker(List<String> lore){
		if (lore==null) return false;
		for (String s : lore){
			if (s.equals("=+++=")) return true;
		}
		return false;
	}
}
