// Stand-in for PermissionsEx's users and groups.
package ru.tehkode.permissions

import org.bukkit.entity.Player

class PermissionGroup(val name: String)

class PermissionUser {
	val parents: MutableList<PermissionGroup> = ArrayList()
}

class PermissionManager {
	private val users = HashMap<String, PermissionUser>()
	/**
	 * Starts groupless, unlike PermissionsEx's backend-loaded users.
	 */
	fun getUser(player: Player) = users.getOrPut(player.getName()) { PermissionUser() }
}
