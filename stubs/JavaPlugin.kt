// Bukkit API stand-in.
package org.bukkit.plugin.java

import java.io.File
import org.bukkit.configuration.file.FileConfiguration

abstract class JavaPlugin : org.bukkit.plugin.Plugin {
	lateinit var dataFolder: File
	val config by lazy { FileConfiguration(File(dataFolder, "config.yml"), javaClass.getResourceAsStream("/config.yml")) }

	open fun onEnable() {}

	/**
	 * Errors propagate; Bukkit's saveConfig logs an IOException instead.
	 */
	fun saveConfig() = config.save()
}
