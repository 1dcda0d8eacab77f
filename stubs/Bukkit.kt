// Bukkit API stand-in.
package org.bukkit

object Bukkit {
	/**
	 * Reassignable here; Bukkit's setServer throws once a server is set.
	 */
	@JvmStatic lateinit var server: Server
	@JvmStatic fun getConsoleSender() = org.bukkit.command.ConsoleCommandSender()
}

class Server(val worlds: List<World>) {
	val pluginManager = org.bukkit.plugin.PluginManager()
}

class World(val name: String) {
	val spawnLocation = Location(this)
}

class Location(val world: World)
