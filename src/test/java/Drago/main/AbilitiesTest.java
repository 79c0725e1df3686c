/*
 * Drives the plugin's combat and item abilities by firing events at the player "Steve" and reading
 * back potion effects, damage, messages, sounds and what the world holds. Each test starts from a
 * fresh server and world set up by the fixture, so `world.entities` and `world.drops` hold only
 * what that test caused. A potion effect never runs out here, so the tests remove the Mining
 * Fatigue (SLOW_DIGGING) effect by hand to end a cooldown. An effect of a type already active is
 * not added again, so the checks show whether a listener applied a new effect.
 */
package Drago.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class AbilitiesTest extends ServerFixture {
	/**
	 * A second player 3 blocks from Steve, used as attacker, target or subject of the cross.
	 */
	private final Player other = new Player("Alex",loc(3,64,0));

	private void rightClick(){
		fire(new PlayerInteractEvent(player,Action.RIGHT_CLICK_AIR));
	}

	/**
	 * Starts every hit at damage 4 and returns the event, so a test reads the damage or the cancel
	 * flag that the listeners left.
	 */
	private EntityDamageByEntityEvent hit(Entity damager,Entity target,DamageCause cause){
		EntityDamageByEntityEvent e = new EntityDamageByEntityEvent(damager,target,cause,4);
		fire(e);
		return e;
	}

	@Test
	public void crossMakesItsUserInvisibleThenCoolsDown(){
		hold(Material.ARMOR_STAND);
		fire(new PlayerInteractEvent(player,Action.LEFT_CLICK_AIR));
		assertEquals(30 * 20,player.getPotionEffect(PotionEffectType.INVISIBILITY).getDuration());
		assertEquals(60 * 20,player.getPotionEffect(PotionEffectType.SLOW_DIGGING).getDuration());
		player.removePotionEffect(PotionEffectType.INVISIBILITY);
		fire(new PlayerInteractEvent(player,Action.LEFT_CLICK_BLOCK));
		assertFalse(player.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals(Collections.singletonList(message("cross.cooldown")),player.messages);
	}

	@Test
	public void crossMakesAPlayerOrAMobInvisible(){
		hold(Material.ARMOR_STAND);
		Pig pig = new Pig(loc(1,64,0));
		fire(new PlayerInteractEntityEvent(player,other));
		assertEquals(30 * 20,other.getPotionEffect(PotionEffectType.INVISIBILITY).getDuration());
		fire(new PlayerInteractEntityEvent(player,pig));
		assertFalse(pig.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals(Collections.singletonList(message("cross.cooldown")),player.messages);
		player.removePotionEffect(PotionEffectType.SLOW_DIGGING);
		fire(new PlayerInteractEntityEvent(player,pig));
		assertEquals(140,pig.getPotionEffect(PotionEffectType.INVISIBILITY).getDuration());
		assertTrue(player.hasPotionEffect(PotionEffectType.SLOW_DIGGING));
	}

	@Test
	public void invisibleTakeNoHitsButSevenfoldOtherDamage(){
		assertEquals(4,hit(other,player,DamageCause.ENTITY_ATTACK).getDamage(),0);
		player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,100,1));
		assertEquals(0,hit(other,player,DamageCause.ENTITY_ATTACK).getDamage(),0);
		EntityDamageEvent fall = new EntityDamageEvent(player,DamageCause.FALL,2);
		fire(fall);
		assertEquals(14,fall.getDamage(),0);
	}

	@Test
	public void swordSkillGivesStrengthAndWithTheSetADeadDragonWithoutExp(){
		hold(Material.DIAMOND_SWORD);
		rightClick();
		assertEquals(10 * 20,player.getPotionEffect(PotionEffectType.INCREASE_DAMAGE).getDuration());
		assertEquals(60 * 20,player.getPotionEffect(PotionEffectType.SLOW_DIGGING).getDuration());
		assertEquals(Collections.singletonList(message("sword.skill")),player.messages);
		assertEquals(Collections.singletonList(Sound.ENDERDRAGON_GROWL),player.playedSounds);
		assertFalse(player.hasPotionEffect(PotionEffectType.ABSORPTION));
		player.removePotionEffect(PotionEffectType.SLOW_DIGGING);
		player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
		wearSet();
		rightClick();
		assertEquals(30 * 20,player.getPotionEffect(PotionEffectType.SLOW_DIGGING).getDuration());
		assertEquals(30 * 20,player.getPotionEffect(PotionEffectType.ABSORPTION).getDuration());
		assertTrue(player.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals(100,player.getNoDamageTicks());
		// The world was empty, so the first entity is the dragon that the set's skill spawned. It
		// is named, has 0 health and stands 4 blocks above the player at y 64.
		EnderDragon dragon = (EnderDragon) world.entities.get(0);
		assertEquals("DIdragon",dragon.getCustomName());
		assertEquals(0,dragon.getHealth(),0);
		assertEquals(68,dragon.getLocation().getY(),0);
		// Only the plugin's named dragon loses its experience drop. A dragon spawned without the
		// plugin keeps its 500.
		EntityDeathEvent death = new EntityDeathEvent(dragon,500);
		fire(death);
		assertEquals(0,death.getDroppedExp());
		EntityDeathEvent wild = new EntityDeathEvent((EnderDragon) world.spawnEntity(loc(0,80,0),EntityType.ENDER_DRAGON),500);
		fire(wild);
		assertEquals(500,wild.getDroppedExp());
	}

	@Test
	public void swordHitSlowsPlayersAndAnimals(){
		hold(Material.DIAMOND_SWORD);
		Pig pig = new Pig(loc(1,64,0));
		hit(player,other,DamageCause.ENTITY_ATTACK);
		hit(player,pig,DamageCause.ENTITY_ATTACK);
		assertEquals(100,other.getPotionEffect(PotionEffectType.SLOW).getDuration());
		assertEquals(200,pig.getPotionEffect(PotionEffectType.SLOW).getDuration());
	}

	@Test
	public void bowHitGrowsWithDistanceUpToACapAndBlindsInTheSet(){
		hold(Material.BOW);
		assertEquals(4 + 900 / 130.0,hit(new Arrow(loc(0,64,30),player),other,DamageCause.PROJECTILE).getDamage(),1e-4);
		assertFalse(other.hasPotionEffect(PotionEffectType.BLINDNESS));
		wearSet();
		// Shot from 100 blocks with the set worn, the expected bonus is the cap of 25, and the
		// target is blinded for 8 * 20 ticks.
		assertEquals(4 + 25,hit(new Arrow(loc(0,64,100),player),other,DamageCause.PROJECTILE).getDamage(),1e-4);
		assertEquals(8 * 20,other.getPotionEffect(PotionEffectType.BLINDNESS).getDuration());
	}

	@Test
	public void axeDoublesDamageAndSometimesDropsAFireSphere(){
		hold(Material.DIAMOND_AXE);
		Pig pig = new Pig(loc(1,64,0));
		// The fire sphere drops only by chance, so the loop hits the pig until a drop appears, for
		// at most 500 hits. It checks each hit doubled from 4 to 8.
		for (int i = 0;i < 500 && world.drops.isEmpty();i++){
			assertEquals(8,hit(player,pig,DamageCause.ENTITY_ATTACK).getDamage(),0);
		}
		assertEquals(1,world.drops.size());
		// The drop carries the plugin's lore marker and holds at most 5 spheres.
		assertTrue(marked(world.drops.get(0)) && world.drops.get(0).getAmount() <= 5);
		assertEquals(8,hit(player,other,DamageCause.ENTITY_ATTACK).getDamage(),0);
	}

	@Test
	public void armourPiecesBuffWhileWornAndStopWhenTakenOff(){
		PlayerInventory inv = player.getInventory();
		player.permissions.add("DragoItem.use.set.effect");
		wearSet();
		fire(new InventoryCloseEvent(player));
		PotionEffectType[] buffs = {PotionEffectType.SPEED,PotionEffectType.JUMP,PotionEffectType.REGENERATION,PotionEffectType.WATER_BREATHING,PotionEffectType.DAMAGE_RESISTANCE};
		for (PotionEffectType buff : buffs) assertEquals(0,player.getPotionEffect(buff).getAmplifier());
		// Shift-clicking the boots out of their slot removes Speed and Resistance, while Jump
		// stays.
		fire(new InventoryClickEvent(player,inv,SlotType.ARMOR,PlayerInventory.BOOTS,ClickType.SHIFT_LEFT));
		assertFalse(player.hasPotionEffect(PotionEffectType.SPEED));
		assertFalse(player.hasPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
		assertTrue(player.hasPotionEffect(PotionEffectType.JUMP));
		ItemStack boots = inv.getBoots();
		inv.setBoots(null);
		// The boots come back only on the cursor of a click on the empty boots slot. The slot
		// stays empty, yet Speed returns, so the listener reads the cursor item.
		InventoryClickEvent wear = new InventoryClickEvent(player,inv,SlotType.ARMOR,PlayerInventory.BOOTS,ClickType.LEFT);
		wear.setCursor(boots);
		fire(wear);
		assertTrue(player.hasPotionEffect(PotionEffectType.SPEED));
		assertNull(inv.getBoots());
		ItemStack helmet = inv.getHelmet();
		inv.setHelmet(null);
		// Without the helmet, closing the inventory drops Water Breathing.
		fire(new InventoryCloseEvent(player));
		assertFalse(player.hasPotionEffect(PotionEffectType.WATER_BREATHING));
		player.setItemInHand(helmet);
		// Right-clicking with the helmet in hand restores Water Breathing in survival but not in
		// creative.
		player.setGameMode(GameMode.CREATIVE);
		rightClick();
		assertFalse(player.hasPotionEffect(PotionEffectType.WATER_BREATHING));
		player.setGameMode(GameMode.SURVIVAL);
		rightClick();
		assertTrue(player.hasPotionEffect(PotionEffectType.WATER_BREATHING));
	}

	@Test
	public void fullSetDodgesSomeHits(){
		wearSet();
		int dodged = 0;
		for (int i = 0;i < 300;i++){
			if (hit(other,player,DamageCause.ENTITY_ATTACK).isCancelled()) dodged++;
		}
		assertTrue(dodged > 0 && dodged < 300);
	}

	@Test
	public void dragoArmourAndToolsKeepTheirDurability(){
		wearSet();
		player.getInventory().getChestplate().setDurability((short) 50);
		hit(other,player,DamageCause.ENTITY_ATTACK);
		assertEquals(-100,player.getInventory().getChestplate().getDurability());
		ItemStack pickaxe = hold(Material.DIAMOND_PICKAXE);
		pickaxe.setDurability((short) 30);
		fire(new PlayerInteractEvent(player,Action.LEFT_CLICK_BLOCK));
		assertEquals(0,pickaxe.getDurability());
	}

	@Test
	public void pickaxeGivesNightVision(){
		hold(Material.DIAMOND_PICKAXE);
		fire(new BlockDamageEvent(player));
		assertTrue(player.hasPotionEffect(PotionEffectType.NIGHT_VISION));
	}

	@Test
	public void silkTouchTogglesOnceAConfusion(){
		ItemStack spade = hold(Material.DIAMOND_SPADE);
		rightClick();
		assertTrue(spade.getItemMeta().hasEnchant(Enchantment.SILK_TOUCH));
		assertEquals(1,player.getPotionEffect(PotionEffectType.CONFUSION).getAmplifier());
		rightClick();
		assertTrue(spade.getItemMeta().hasEnchant(Enchantment.SILK_TOUCH));
		player.removePotionEffect(PotionEffectType.CONFUSION);
		rightClick();
		assertFalse(spade.getItemMeta().hasEnchant(Enchantment.SILK_TOUCH));
		assertEquals(Arrays.asList(message("silk_touch_on"),message("silk_touch_off")),player.messages);
	}

	@Test
	public void noMilkDuringACoolDownWithoutPermission(){
		player.setItemInHand(new ItemStack(Material.MILK_BUCKET));
		player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING,100,0));
		PlayerInteractEvent drink = new PlayerInteractEvent(player,Action.RIGHT_CLICK_AIR);
		fire(drink);
		assertTrue(drink.isCancelled());
		assertEquals(Collections.singletonList(message("milk.drink_with_weakness")),player.messages);
		player.permissions.add("DragoItem.use.milk");
		drink = new PlayerInteractEvent(player,Action.RIGHT_CLICK_AIR);
		fire(drink);
		assertFalse(drink.isCancelled());
	}

	@Test
	public void fullSetShowsFlamesSometimes(){
		for (int i = 0;i < 100;i++) fire(new PlayerMoveEvent(player));
		assertTrue(player.playedEffects.isEmpty());
		wearSet();
		for (int i = 0;i < 100;i++) fire(new PlayerMoveEvent(player));
		int flames = Collections.frequency(player.playedEffects,Effect.MOBSPAWNER_FLAMES);
		assertTrue(flames > 0 && flames < 100);
	}
}
