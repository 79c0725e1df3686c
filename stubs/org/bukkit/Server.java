/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here, where Bukkit's Server is an interface that server software implements; start and
 * main, which Bukkit lacks, load the plug-in and read console commands.
 */
public class Server {
	public final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String,Command> commands = new HashMap<String,Command>();
	private JavaPlugin plugin;
	private final CommandSender console = new CommandSender(){
		public void sendMessage(String message){
			System.out.println(message);
		}
		public boolean hasPermission(String name){
			return true;
		}
	};

	/*Loads the plug-in as a server does: plugin.yml from the classpath, its main class, its data folder, onEnable*/
	@SuppressWarnings("unchecked")
	public static Server start(File dataFolder) throws Exception{
		Server server = new Server();
		Bukkit.setServer(server);
		Map<String,Object> description = (Map<String,Object>) new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String,Map<String,Object>> declared = (Map<String,Map<String,Object>>) description.get("commands");
		for (Map.Entry<String,Map<String,Object>> c : declared.entrySet())
			server.commands.put(c.getKey(),new Command(String.valueOf(c.getValue().get("usage"))));
		server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		server.plugin.init(server,(String) description.get("name"),dataFolder);
		server.plugin.onEnable();
		return server;
	}

	/*The console: each line of standard input is a command run as the console, until stop*/
	public static void main(String[] args) throws Exception{
		System.setProperty("java.util.logging.SimpleFormatter.format","[%4$s] [%3$s] %5$s%n");
		Server server = start(new File("plugins","DragoItem"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in,StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")){
			if (!line.trim().isEmpty()) server.dispatchCommand(server.getConsoleSender(),line.trim());
		}
	}

	public boolean dispatchCommand(CommandSender sender,String commandLine){
		String[] words = commandLine.split("\\s+");
		// Only the command names in plugin.yml are found; unlike Bukkit, the aliases it declares
		// are not registered.
		Command command = commands.get(words[0].toLowerCase());
		if (command == null){
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		String[] args = new String[words.length - 1];
		System.arraycopy(words,1,args,0,args.length);
		return command.execute(sender,words[0],args);
	}

	public Command getPluginCommand(String name){
		return commands.get(name);
	}

	public CommandSender getConsoleSender(){
		return console;
	}

	public JavaPlugin getPlugin(){
		return plugin;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public String getBukkitVersion(){
		// A fixed version string, where Bukkit reports the version of the running server.
		return "1.8.8-R0.1-SNAPSHOT";
	}

	public boolean addRecipe(ShapedRecipe recipe){
		return recipes.add(recipe);
	}
}
