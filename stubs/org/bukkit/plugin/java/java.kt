// Stand-in for Bukkit's JavaPlugin, keeping its files in plugins/NAME.
package org.bukkit.plugin.java

import java.io.File
import java.nio.file.Files
import java.util.logging.Logger
import org.bukkit.Bukkit
import org.bukkit.command.PluginCommand
import org.bukkit.configuration.file.*
import org.bukkit.plugin.Plugin

abstract class JavaPlugin : Plugin {
	private val description = YamlConfiguration(bundled("plugin.yml"))
	val dataFolder = File("plugins", description.getString("name"))
	private val configFile = File(dataFolder, "config.yml")
	private val commands = HashMap<String, PluginCommand?>()
	private var config: FileConfiguration? = null

	private fun bundled(name: String) = javaClass.getResourceAsStream("/$name")
	fun getConfig() = config ?: reloadConfig().let { config!! }
	fun reloadConfig() {
		// Uses the saved file, or else the bundled one. Bukkit's reloadConfig also falls back to
		// bundled values for keys the saved file lacks.
		config = YamlConfiguration(if (configFile.exists()) configFile.inputStream() else bundled("config.yml"))
	}
	fun saveDefaultConfig() {
		if (configFile.exists()) return
		dataFolder.mkdirs()
		bundled("config.yml")!!.use { Files.copy(it, configFile.toPath()) }
	}
	fun getLogger() = Logger.getLogger(dataFolder.name)
	fun getServer() = Bukkit.server
	fun getCommand(name: String) = commands.getOrPut(name) {
		description.getString("commands.$name")?.let { PluginCommand(name, description.getString("commands.$name.usage") ?: "/<command>") }
	}
	open fun onEnable() {}
}
