// Bukkit API stand-in.
package org.bukkit.configuration.file

import java.io.File
import java.io.InputStream
import org.yaml.snakeyaml.Yaml

class FileConfiguration(private val file: File, defaults: InputStream) {
	private val values: MutableMap<Any?, Any?> = Yaml().load(if (file.exists()) file.readText() else "") ?: LinkedHashMap()
	private val defaults: MutableMap<Any?, Any?> = Yaml().load(defaults)
	private var copyDefaults = false

	fun options() = this
	fun copyDefaults(copy: Boolean) = apply { copyDefaults = copy }
	/**
	 * Stores a dotted path as one flat key, which get then cannot reach; Bukkit nests it into
	 * sections.
	 */
	fun addDefault(path: String, value: Any?) { defaults[path] = value }
	fun getBoolean(path: String) = get(path) == true
	fun getStringList(path: String) = (get(path) as? List<*>)?.map { "$it" } ?: emptyList()
	// Dotted paths reach into sections; the defaults fill what the file lacks.
	private fun get(path: String) = listOf(values, defaults).firstNotNullOfOrNull { path.split('.').fold(it as Any?) { map, key -> (map as? Map<*, *>)?.get(key) } }

	fun save() {
		if (copyDefaults) defaults.forEach(values::putIfAbsent)
		file.parentFile.mkdirs()
		file.writeText(Yaml().dumpAsMap(values))
	}
}
