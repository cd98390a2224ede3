// Stand-in for the Bukkit API (none is served here): hands each event to the @EventHandler methods that take it, while their plug-in is enabled.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Consumer<Object>> handlers = new ArrayList<Consumer<Object>>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (!method.isAnnotationPresent(EventHandler.class))
				continue;
			method.setAccessible(true);
			handlers.add(event -> {
				// Handlers run in registration order and ignore EventHandler priority and
				// ignoreCancelled, whereas Bukkit orders handlers by priority.
				if (plugin.isEnabled() && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			});
		}
	}

	public void callEvent(Object event) {
		for (Consumer<Object> handler : handlers)
			handler.accept(event);
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}
}
