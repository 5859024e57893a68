// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler

import org.bukkit.plugin.Plugin

interface BukkitTask

interface BukkitScheduler {
	fun scheduleSyncRepeatingTask(plugin: Plugin, task: Runnable, delay: Long, period: Long): Int
	fun runTaskLater(plugin: Plugin, task: Runnable, delay: Long): BukkitTask
	fun runTask(plugin: Plugin, task: Runnable): BukkitTask
}
