/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender,Command command,String label,String[] args);
}
