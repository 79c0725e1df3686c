/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.command;

/*A command that plugin.yml declares; Bukkit names the declared one PluginCommand*/
public class Command {
	private final String usage;
	private CommandExecutor executor;

	public Command(String usage){
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	/*When the executor returns false, the sender gets the usage*/
	public boolean execute(CommandSender sender,String label,String[] args){
		if (executor != null && executor.onCommand(sender,this,label,args)) return true;
		sender.sendMessage(usage);
		return false;
	}
}
