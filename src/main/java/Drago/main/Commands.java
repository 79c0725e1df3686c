/*
 * Runs the plugin command: reload checks a permission, rereads the config and reports back.
 */
package Drago.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{
	private DragoItem plugin;

	public Commands(DragoItem plugin){
		this.plugin = plugin;
	}

	/**
	 * Returning false on no arguments or an unknown subcommand makes Bukkit show the command's
	 * usage text.
	 */
	public boolean onCommand(CommandSender send,Command cmd,String arg,String[] args){
		if (args.length==0) return false;
		if (args[0].equals("reload")){
			if (!send.hasPermission("DragoItem.reload")){send.sendMessage(plugin.color(plugin.getConfig().getString("messages.no_permission")));return true;}
			plugin.reloadConfig();
			write(send);
			return true;
		}
		return false;
	}

	/**
	 * Players get the reload message in chat; other senders, such as the console, get it in the
	 * log.
	 */
	public void write(CommandSender send){
		if (send instanceof Player){
			send.sendMessage(plugin.getConfig().getString("messages.config_reload"));
		}else{
		plugin.getLogger().info(plugin.getConfig().getString("messages.config_reload"));}
	}
}
