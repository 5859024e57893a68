// Stand-in for Bukkit's block events.
package org.bukkit.event.block

import org.bukkit.entity.Player
import org.bukkit.event.Event

class BlockBreakEvent(player: Player?) : Event(player)
class BlockPlaceEvent(player: Player?) : Event(player)
class BlockPhysicsEvent : Event()
