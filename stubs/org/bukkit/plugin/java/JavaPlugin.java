/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stands in for Bukkit's plug-in base class: the server supplies its context through init before
 * onEnable, where Bukkit uses its plug-in loader.
 */
public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;

	public final void init(Server server,String name,File dataFolder){
		this.server = server;
		this.dataFolder = dataFolder;
		// A plain logger named after the plug-in, where Bukkit gives a logger that prefixes each
		// record with the plug-in name.
		this.logger = Logger.getLogger(name);
	}

	public void onEnable(){
	}

	public File getDataFolder(){
		return dataFolder;
	}

	public Logger getLogger(){
		return logger;
	}

	public Command getCommand(String name){
		return server.getPluginCommand(name);
	}

	public InputStream getResource(String name){
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	/*config.yml of the data folder, with the jar's config.yml as defaults*/
	public FileConfiguration getConfig(){
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig(){
		File file = new File(dataFolder,"config.yml");
		try (InputStream defaults = getResource("config.yml")){
			config = new FileConfiguration(defaults,null);
			if (file.exists()){
				try (InputStream in = new FileInputStream(file)){
					config = new FileConfiguration(in,config);
				}
			}
		}catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig(){
		File file = new File(dataFolder,"config.yml");
		if (file.exists()) return;
		dataFolder.mkdirs();
		try (InputStream in = getResource("config.yml")){
			Files.copy(in,file.toPath());
		}catch (IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
