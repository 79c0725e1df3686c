/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/*YAML read with snakeyaml; a path missing here is read from the defaults*/
public class FileConfiguration {
	private final Object root;
	private final FileConfiguration defaults;

	public FileConfiguration(InputStream in,FileConfiguration defaults){
		this.root = new Yaml().load(new InputStreamReader(in,StandardCharsets.UTF_8));
		this.defaults = defaults;
	}

	/*Defaults are always read here, so copying them in changes nothing*/
	public FileConfiguration options(){
		return this;
	}

	public FileConfiguration copyDefaults(boolean value){
		return this;
	}

	public Object get(String path){
		Object value = root;
		for (String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?,?>) value).get(key) : null;
		}
		if (value == null && defaults != null) return defaults.get(path);
		return value;
	}

	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}

	/*A new list at each call: the caller may add to it*/
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List){
			for (Object o : (List<?>) value) list.add(String.valueOf(o));
		}
		return list;
	}
}
