/*
 * Checks the plugin's recipes and the items they make, along with the special uses of eggs,
 * spades, axes and fire spheres. Items made by the plugin carry the lore marker that the fixture's
 * `marked` looks for, which is how the tests tell them from plain stacks. Each test reads the
 * results from the player's inventory slots, the world's drop list, the crafting grid or the
 * anvil.
 */
package Drago.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Pig;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class ItemsTest extends ServerFixture {
	@Test
	public void recipesMakeNamedDragoItemsFromEggsAndFireballs(){
		// The cross recipe puts obsidian at the corners of its shape.
		ShapedRecipe cross = recipe(Material.ARMOR_STAND);
		assertArrayEquals(new String[]{"BAB","AAA","BAB"},cross.getShape());
		assertEquals(Material.OBSIDIAN,cross.getIngredientMap().get('B'));
		// Every recipe needs a fireball. Each one except the cross also needs a dragon egg and an
		// item of its own result type.
		for (ShapedRecipe r : server.recipes){
			Map<Character,Material> ingredients = r.getIngredientMap();
			Material type = r.getResult().getType();
			assertTrue(ingredients.containsValue(Material.FIREBALL));
			assertTrue(type == Material.ARMOR_STAND || ingredients.containsValue(Material.DRAGON_EGG) && ingredients.containsValue(type));
		}
		// The sword's lore ends with the marker line, and it carries Sharpness 5 and Fire Aspect
		// 2.
		ItemMeta sword = drago(Material.DIAMOND_SWORD).getItemMeta();
		assertEquals("\u00a7bDrago sword",sword.getDisplayName());
		assertEquals(Arrays.asList("\u00a77Hit: slows the target.","\u00a77Right-click: strength.","=+++="),sword.getLore());
		assertEquals(5,sword.getEnchantLevel(Enchantment.DAMAGE_ALL));
		assertEquals(2,sword.getEnchantLevel(Enchantment.FIRE_ASPECT));
	}

	@Test
	public void plainFireballEmptiesTheCraftResult(){
		CraftingInventory grid = new CraftingInventory();
		grid.setResult(drago(Material.DIAMOND_SPADE));
		grid.setItem(2,fireSphere(1));
		fire(new PrepareItemCraftEvent(grid));
		assertEquals(Material.DIAMOND_SPADE,grid.getResult().getType());
		grid.setItem(9,new ItemStack(Material.FIREBALL));
		fire(new PrepareItemCraftEvent(grid));
		assertNull(grid.getResult());
	}

	@Test
	public void dragonEggOpensIntoFireSpheres(){
		// Two eggs in hand, so opening one leaves 1 and shows the stack shrinks by one per use.
		ItemStack eggs = new ItemStack(Material.DRAGON_EGG);
		eggs.setAmount(2);
		player.setItemInHand(eggs);
		PlayerInteractEvent e = new PlayerInteractEvent(player,Action.RIGHT_CLICK_BLOCK);
		fire(e);
		assertTrue(e.isCancelled());
		assertEquals(1,player.getItemInHand().getAmount());
		ItemStack spheres = player.getInventory().getItem(1);
		int n = spheres.getAmount();
		assertTrue(n >= 3 && n <= 17);
		assertTrue(marked(spheres));
		assertEquals(message("fire.name"),spheres.getItemMeta().getDisplayName());
		// The message key comes from the number of spheres. For example, 5 spheres pick
		// "fell_more_than_4" (5 > 4 but not > 7), and "@" in the message is replaced by 5.
		String key = n > 7 ? "fell_more_than_7" : n > 4 ? "fell_more_than_4" : "fell_more_than_1";
		assertEquals(Arrays.asList(message("dragoegg_open." + key).replace("@","" + n)),player.messages);
		// Right-clicking with a diamond is left alone and adds nothing to slot 2.
		player.setItemInHand(new ItemStack(Material.DIAMOND));
		e = new PlayerInteractEvent(player,Action.RIGHT_CLICK_AIR);
		fire(e);
		assertFalse(e.isCancelled());
		assertNull(player.getInventory().getItem(2));
		// With slots 2 to 35 filled, the spheres from the next egg are dropped into the world
		// rather than given.
		for (int i = 2;i < 36;i++) player.getInventory().setItem(i,new ItemStack(Material.DIAMOND));
		player.setItemInHand(eggs);
		fire(new PlayerInteractEvent(player,Action.RIGHT_CLICK_AIR));
		assertTrue(marked(world.drops.get(0)));
	}

	@Test
	public void spadeSometimesDigsUpTreasure(){
		hold(Material.DIAMOND_SPADE);
		// Treasure is found only by chance, so blocks are broken until its message arrives, for at
		// most 2000 breaks.
		for (int i = 0;i < 2000 && player.messages.isEmpty();i++) fire(new BlockBreakEvent(player));
		assertEquals(Arrays.asList(message("spade.found_treasure")),player.messages);
		ItemStack first = player.getInventory().getItem(1);
		// The treasure may include a dragon egg in slot 1. When it does, the spheres go in the
		// next slot.
		ItemStack spheres = first.getType() == Material.DRAGON_EGG ? player.getInventory().getItem(2) : first;
		assertTrue(marked(spheres) && spheres.getType() == Material.FIREBALL);
		assertTrue(spheres.getAmount() >= 1 && spheres.getAmount() <= 10);
		assertNull(player.getInventory().getItem(spheres == first ? 2 : 3));
		for (int i = 2;i < 36;i++) player.getInventory().setItem(i,new ItemStack(Material.DIAMOND));
		// With the inventory filled, the next treasure found is dropped, and the latest drop is
		// marked.
		for (int i = 0;i < 2000 && player.messages.size() < 2;i++) fire(new BlockBreakEvent(player));
		assertTrue(marked(world.drops.get(world.drops.size() - 1)));
	}

	@Test
	public void axeOnPigDropsEggsAndCarrotOnce(){
		hold(Material.DIAMOND_AXE);
		Pig pig = new Pig(loc(1,64,0));
		fire(new PlayerInteractAtEntityEvent(player,pig));
		assertEquals(2,pig.getPotionEffect(PotionEffectType.WITHER).getAmplifier());
		assertEquals(2,world.drops.size());
		assertEquals(Material.EGG,world.drops.get(0).getType());
		assertEquals(2,world.drops.get(0).getAmount());
		assertEquals(Material.CARROT_ITEM,world.drops.get(1).getType());
		assertTrue(world.drops.get(1).getItemMeta().getDisplayName().contains("arrot... Whose is it?"));
		fire(new PlayerInteractAtEntityEvent(player,pig));
		assertEquals(2,world.drops.size());
		assertEquals("\u00a7bMore eggs does not produce...",player.messages.get(1));
	}

	@Test
	public void fireSphereRepairsADragoItemInTheAnvil(){
		// A plugin sword at durability 900 sits in the anvil's first slot.
		AnvilInventory anvil = new AnvilInventory();
		ItemStack sword = drago(Material.DIAMOND_SWORD);
		sword.setDurability((short) 900);
		anvil.setItem(0,sword);
		// A diamond placed in the repair slot is refused: the click is cancelled, the slot stays
		// empty and a message explains why.
		InventoryClickEvent diamond = new InventoryClickEvent(player,anvil,SlotType.CONTAINER,1,ClickType.LEFT);
		diamond.setCursor(new ItemStack(Material.DIAMOND));
		fire(diamond);
		assertTrue(diamond.isCancelled());
		assertNull(anvil.getItem(1));
		assertEquals(Arrays.asList(message("attempt_repair_item_diamonds")),player.messages);
		// Two fire spheres in the repair slot make a fully repaired sword in the result slot and
		// empty the cursor.
		InventoryClickEvent place = new InventoryClickEvent(player,anvil,SlotType.CONTAINER,1,ClickType.LEFT);
		place.setCursor(fireSphere(2));
		fire(place);
		assertEquals(0,anvil.getItem(2).getDurability());
		assertEquals(Material.AIR,place.getCursor().getType());
		// A click in the player's own quickbar is not cancelled and leaves the spheres alone.
		InventoryClickEvent own = new InventoryClickEvent(player,anvil,player.getInventory(),SlotType.QUICKBAR,2,ClickType.LEFT);
		fire(own);
		assertFalse(own.isCancelled());
		assertEquals(2,anvil.getItem(1).getAmount());
		// Taking the result is cancelled and done by the listener. It puts the repaired sword on
		// the cursor, uses one of the two spheres and clears the input and result slots.
		InventoryClickEvent take = new InventoryClickEvent(player,anvil,SlotType.RESULT,2,ClickType.LEFT);
		fire(take);
		assertTrue(take.isCancelled());
		assertEquals(Material.DIAMOND_SWORD,take.getCursor().getType());
		assertEquals(0,take.getCursor().getDurability());
		assertEquals(1,anvil.getItem(1).getAmount());
		assertNull(anvil.getItem(0));
		assertNull(anvil.getItem(2));
	}
}
