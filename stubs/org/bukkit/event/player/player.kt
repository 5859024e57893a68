// Stand-in for Bukkit's player events.
package org.bukkit.event.player

import org.bukkit.entity.Player
import org.bukkit.event.Event

class PlayerJoinEvent(player: Player) : Event(player)
class PlayerRegisterChannelEvent(player: Player) : Event(player)
