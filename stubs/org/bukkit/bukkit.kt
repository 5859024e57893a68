// Stand-in for the Bukkit API (org.bukkit).
package org.bukkit

import java.util.logging.Logger
import org.bukkit.command.*
import org.bukkit.entity.Player
import org.bukkit.plugin.PluginManager
import org.bukkit.scheduler.BukkitScheduler

object Bukkit {
	@JvmStatic lateinit var server: Server
	@JvmStatic fun getScheduler() = server.getScheduler()
	@JvmStatic fun getOnlinePlayers() = server.getOnlinePlayers()
	@JvmStatic fun getConsoleSender() = server.getConsoleSender()
	@JvmStatic fun dispatchCommand(sender: CommandSender, command: String) = server.dispatchCommand(sender, command)
	@JvmStatic fun broadcastMessage(message: String) = server.broadcastMessage(message)
}

interface Server {
	fun getScheduler(): BukkitScheduler
	fun getOnlinePlayers(): Collection<Player>
	fun getConsoleSender(): ConsoleCommandSender
	fun dispatchCommand(sender: CommandSender, command: String): Boolean
	fun broadcastMessage(message: String): Int
	fun getPluginManager(): PluginManager
	fun getWorld(name: String): World?
	fun getLogger(): Logger
}

interface World {
	fun playSound(location: Location, sound: Sound, volume: Float, pitch: Float)
}

class Location(val world: World?, private val x: Double, val y: Double, private val z: Double) {
	private var yaw = 0f
	private var pitch = 0f
	fun setYaw(yaw: Float) { this.yaw = yaw }
	fun setPitch(pitch: Float) { this.pitch = pitch }
	/**
	 * Bukkit's Location text names the world and each field and puts pitch before yaw; this one
	 * prints bare numbers.
	 */
	override fun toString() = "Location{$x,$y,$z,$yaw,$pitch}"
}

enum class GameMode { ADVENTURE }

enum class Sound { ENTITY_PLAYER_LEVELUP, BLOCK_NOTE_PLING }
