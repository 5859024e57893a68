// Stand-in for Bukkit's configuration, read from YAML by dotted path.
package org.bukkit.configuration.file

import java.io.*
import org.yaml.snakeyaml.Yaml

abstract class FileConfiguration(input: InputStream?) {
	private val root: Any? = input?.reader()?.use { Yaml().load(it) }
	/**
	 * A key that YAML reads as a number is not found here, while Bukkit turns every key into a
	 * string.
	 */
	private fun get(path: String) = path.split('.').fold(root) { map, key -> (map as? Map<*, *>)?.get(key) }
	fun getString(path: String) = get(path)?.toString()
	fun getBoolean(path: String) = get(path) == true
	fun getInt(path: String) = (get(path) as? Number)?.toInt() ?: 0
	fun getDouble(path: String) = (get(path) as? Number)?.toDouble() ?: 0.0
	fun getStringList(path: String) = (get(path) as? List<*>).orEmpty().map { it.toString() }
}

class YamlConfiguration(input: InputStream?) : FileConfiguration(input) {
	companion object {
		@JvmStatic fun loadConfiguration(file: File) = YamlConfiguration(if (file.exists()) file.inputStream() else null)
	}
}
