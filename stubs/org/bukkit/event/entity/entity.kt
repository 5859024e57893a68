// Stand-in for Bukkit's entity events.
package org.bukkit.event.entity

import org.bukkit.entity.HumanEntity
import org.bukkit.event.Event

class EntityDamageEvent : Event()
class FoodLevelChangeEvent(val entity: HumanEntity, var foodLevel: Int) : Event()
