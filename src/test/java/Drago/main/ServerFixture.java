/*
 * Gives every test a fresh plugin in a temporary data folder, a fresh world and a player "Steve"
 * at (0, 64, 0). It also collects the messages logged under "DragoItem". The helpers fire events
 * through the plugin manager and build the plugin's own items from its registered recipes, so
 * tests hold, wear and compare exactly what the plugin makes. Config messages are read back
 * converted the same way the plugin sends them.
 */
package Drago.main;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/*Loads the plug-in into an empty data folder through the stand-in server, as the start does*/
public abstract class ServerFixture {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The text of each record logged under "DragoItem", in order.
	 */
	protected final List<String> logged = new ArrayList<String>();
	protected final World world = new World();
	protected Server server;
	protected Player player;
	/**
	 * Logger.getLogger returns the same logger for a name across tests, so the handler is added
	 * before each test and removed after it.
	 */
	private final Logger logger = Logger.getLogger("DragoItem");
	private final Handler handler = new Handler(){
		public void publish(LogRecord record){
			logged.add(record.getMessage());
		}
		public void flush(){
		}
		public void close(){
		}
	};

	@Before
	public void start() throws Exception{
		// Added before the server starts, so messages logged while the plugin enables, such as the
		// config creation, are captured.
		logger.addHandler(handler);
		server = Server.start(new File(folder.getRoot(),"DragoItem"));
		player = new Player("Steve",loc(0,64,0));
	}

	@After
	public void stop(){
		// Without removal, later tests would still fill the lists of earlier test instances.
		logger.removeHandler(handler);
	}

	protected Location loc(double x,double y,double z){
		return new Location(world,x,y,z);
	}

	protected void fire(Event e){
		Bukkit.getPluginManager().callEvent(e);
	}

	/**
	 * Returns the first registered recipe whose result has that type, and fails the test when
	 * there is none.
	 */
	protected ShapedRecipe recipe(Material type){
		for (ShapedRecipe r : server.recipes){
			if (r.getResult().getType() == type) return r;
		}
		throw new AssertionError("no recipe for " + type);
	}

	/*The drago item that the plug-in's recipe makes*/
	protected ItemStack drago(Material type){
		return recipe(type).getResult();
	}

	/**
	 * Returns the stack put in hand, so a test can read what listeners did to it.
	 */
	protected ItemStack hold(Material type){
		ItemStack item = drago(type);
		player.setItemInHand(item);
		return item;
	}

	protected void wearSet(){
		PlayerInventory inv = player.getInventory();
		inv.setBoots(drago(Material.DIAMOND_BOOTS));
		inv.setLeggings(drago(Material.DIAMOND_LEGGINGS));
		inv.setChestplate(drago(Material.DIAMOND_CHESTPLATE));
		inv.setHelmet(drago(Material.DIAMOND_HELMET));
	}

	/**
	 * Built by the plugin's own code, so it carries the same name and marker as spheres the plugin
	 * hands out.
	 */
	protected ItemStack fireSphere(int amount){
		return new DragoBuff((DragoItem) server.getPlugin()).giveFireSphere(amount);
	}

	/*A message of config.yml as the plug-in sends it*/
	protected String message(String path){
		// Turns '&' into the section sign used for colour codes, so the text matches what a player
		// receives.
		return server.getPlugin().getConfig().getString("messages." + path).replace('&','\u00a7');
	}

	/**
	 * A stack without lore is not marked.
	 */
	protected boolean marked(ItemStack item){
		List<String> lore = item.getItemMeta().getLore();
		return lore != null && lore.contains("=+++=");
	}
}
