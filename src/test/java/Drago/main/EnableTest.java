/*
 * Checks what enabling the plugin leaves behind and how the reload command answers each kind of
 * sender.
 */
package Drago.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class EnableTest extends ServerFixture {
	@Test
	public void enableWritesConfigAndRegistersListenersAndRecipes(){
		// Enabling into an empty data folder writes config.yml and logs that it did.
		assertTrue(new File(folder.getRoot(),"DragoItem/config.yml").isFile());
		assertTrue(logged.contains("Create new config..."));
		assertEquals(10,server.recipes.size());
		// A cancelled right-click with a dragon egg shows that the event listeners were
		// registered.
		player.setItemInHand(new ItemStack(Material.DRAGON_EGG));
		PlayerInteractEvent e = new PlayerInteractEvent(player,Action.RIGHT_CLICK_AIR);
		fire(e);
		assertTrue(e.isCancelled());
	}

	@Test
	public void reloadRereadsConfigAndAnswersEachSender() throws Exception{
		// The new file holds only the reload message; every other path is read from the defaults.
		Files.write(new File(folder.getRoot(),"DragoItem/config.yml").toPath(),"messages:\n  config_reload: Reloaded!\n".getBytes(StandardCharsets.UTF_8));
		server.dispatchCommand(server.getConsoleSender(),"dragoitem reload");
		// The console sender's reply goes to the log, so it is the last logged line.
		assertEquals("Reloaded!",logged.get(logged.size() - 1));
		player.permissions.add("DragoItem.reload");
		server.dispatchCommand(player,"dragoitem reload");
		// The guest lacks the reload permission and gets the no-permission message. Bare
		// `dragoitem` and `dragoitem save` each get the usage line, because a command whose
		// executor returns false sends its usage.
		Player guest = new Player("Alex",loc(0,64,0));
		server.dispatchCommand(guest,"dragoitem reload");
		server.dispatchCommand(guest,"dragoitem");
		server.dispatchCommand(guest,"dragoitem save");
		assertEquals("[Reloaded!]",player.messages.toString());
		assertEquals("[" + message("no_permission") + ", /dragoitem reload, /dragoitem reload]",guest.messages.toString());
	}
}
