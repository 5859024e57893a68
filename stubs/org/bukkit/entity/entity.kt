// Stand-in for Bukkit's players.
package org.bukkit.entity

import java.net.InetSocketAddress
import org.bukkit.*
import org.bukkit.command.CommandSender
import org.bukkit.inventory.PlayerInventory

interface HumanEntity

interface Player : HumanEntity, CommandSender {
	fun getLocation(): Location
	fun teleport(location: Location): Boolean
	fun getAddress(): InetSocketAddress
	fun kickPlayer(message: String?)
	fun setGameMode(mode: GameMode)
	fun getInventory(): PlayerInventory
	fun setSaturation(value: Float)
	fun getListeningPluginChannels(): Set<String>
	fun sendTitle(title: String?, subtitle: String?, fadeIn: Int, stay: Int, fadeOut: Int)
}
