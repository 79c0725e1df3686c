/* Stand-in for the Bukkit 1.8 server API (stubs/, not in the jar): only what DragoItem and its tests call. */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	/*Collects the listener's @EventHandler methods*/
	public void registerEvents(Listener listener,JavaPlugin plugin){
		for (Method m : listener.getClass().getMethods()){
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1){
				listeners.add(listener);
				handlers.add(m);
			}
		}
	}

	/*Calls each handler whose parameter takes the event*/
	public void callEvent(Event event){
		for (int i = 0;i < handlers.size();i++){
			Method m = handlers.get(i);
			if (!m.getParameterTypes()[0].isInstance(event)) continue;
			try {
				m.invoke(listeners.get(i),event);
			}catch (ReflectiveOperationException e){
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + m,e);
			}
		}
	}
}
