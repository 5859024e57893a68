// Stand-in for Bukkit's inventories.
package org.bukkit.inventory

interface PlayerInventory {
	fun setHeldItemSlot(slot: Int)
}
