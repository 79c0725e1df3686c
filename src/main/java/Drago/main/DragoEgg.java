/*
 * Turns a right-clicked dragon egg into a stack of marked fireballs. One egg is taken from the
 * hand and a random count is rolled. The fireballs get their name and lore from the config, and
 * the player is told the count through a message picked by its size.
 */
package Drago.main;

import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class DragoEgg implements Listener{
	private DragoItem plugin;

	public DragoEgg(DragoItem plugin){
		this.plugin = plugin;
	}

	@EventHandler
	public void Drago(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if (!(e.getAction()==Action.RIGHT_CLICK_AIR || e.getAction()==Action.RIGHT_CLICK_BLOCK))return;
		ItemStack item = p.getItemInHand();
		if (item.getType()!=Material.DRAGON_EGG) return;
		// Cancelling stops the egg's normal right-click use, such as being placed.
		e.setCancelled(true);
		Random r = new Random();
		int g = r.nextInt(15)+3; //m=3-17
		// A roll above 9 is rerolled once; if it is still above 9, five times in six the count
		// drops to 3-5, so large counts are rare, e.g. 14 then 12 usually becomes 4.
		if (g>9){g=r.nextInt(15)+3;} //m=3-17
		if (g>9 && r.nextInt(6)!=0){g=r.nextInt(3)+3; }
		item.setAmount(item.getAmount()-1);
		p.setItemInHand(item);
		ItemStack item1 = new ItemStack(Material.FIREBALL);
		item1.setAmount(g);
		ItemMeta meta = item1.getItemMeta();
		String str1 = plugin.getConfig().getString("messages.fire.name");str1 = plugin.color(str1);
		// The marker line is appended after the configured lore, before colouring.
		List<String> lore = plugin.getConfig().getStringList("messages.fire.lore");lore.add("=+++=");lore = plugin.color(lore);
		meta.setDisplayName(str1);meta.setLore(lore);
		meta.addEnchant(Enchantment.SILK_TOUCH, 0, true);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item1.setItemMeta(meta);
		String g1=Integer.toString(g);
		// Whatever does not fit in the inventory is dropped at the player's location.
		for (ItemStack rest : p.getInventory().addItem(item1).values()) p.getWorld().dropItem(p.getLocation(), rest);
		p.updateInventory();
		// '@' in the chosen message is replaced by the count; counts above 7 and above 4 each get
		// their own message.
		if (g>7){
			String str = plugin.getConfig().getString("messages.dragoegg_open.fell_more_than_7");
			str = plugin.color(str);
			str = str.replace("@", g1);
			p.sendMessage(str);
		}else if (g>4){
			String str = plugin.getConfig().getString("messages.dragoegg_open.fell_more_than_4");
			str = plugin.color(str);
			str = str.replace("@", g1);
			p.sendMessage(str);
		}else if (g==1){
			String str = plugin.getConfig().getString("messages.dragoegg_open.fell_1");
			str = plugin.color(str);
			str = str.replace("@", g1);
			p.sendMessage(str);
		}else{
			String str = plugin.getConfig().getString("messages.dragoegg_open.fell_more_than_1");
			str = plugin.color(str);
			str = str.replace("@", g1);
			p.sendMessage(str);
		}
	}
}
