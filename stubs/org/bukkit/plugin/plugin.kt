// Stand-in for Bukkit's plugin types.
package org.bukkit.plugin

import org.bukkit.event.Listener

interface Plugin

interface PluginManager {
	fun registerEvents(listener: Listener, plugin: Plugin)
}
