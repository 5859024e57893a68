// Stand-in for Bukkit's commands.
package org.bukkit.command

interface CommandSender {
	fun getName(): String
	fun sendMessage(message: String)
	fun hasPermission(name: String): Boolean
}

interface ConsoleCommandSender : CommandSender

interface CommandExecutor {
	fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean
}

abstract class Command(val name: String)

class PluginCommand(name: String, private val usage: String) : Command(name) {
	private var executor: CommandExecutor? = null
	fun setExecutor(executor: CommandExecutor?) { this.executor = executor }
	fun execute(sender: CommandSender, label: String, args: Array<String>): Boolean {
		// Unlike Bukkit, this checks no command permission and returns true even after sending
		// usage.
		if (!executor!!.onCommand(sender, this, label, args)) sender.sendMessage(usage.replace("<command>", label))
		return true
	}
}
