// Bukkit API stand-in.
package org.bukkit.plugin

import org.bukkit.event.*

interface Plugin

class PluginManager {
	private val listeners = mutableListOf<Listener>()

	fun registerEvents(listener: Listener, plugin: Plugin) { listeners += listener }

	fun callEvent(event: Event) {
		for (listener in listeners) for (method in listener.javaClass.methods)
			// Ignores priority and ignoreCancelled, which Bukkit honours.
			if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes.single().isInstance(event)) method.invoke(listener, event)
	}
}
