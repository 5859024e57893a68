// Stand-in for Bukkit's events.
package org.bukkit.event

import org.bukkit.entity.Player

abstract class Event(val player: Player? = null) {
	/**
	 * Every event can be cancelled here, unlike Bukkit, where only Cancellable events can.
	 */
	var isCancelled = false
}

interface Listener

annotation class EventHandler(val priority: EventPriority = EventPriority.NORMAL)

enum class EventPriority { NORMAL, HIGHEST }
