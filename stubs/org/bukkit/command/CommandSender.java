/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
