// Stand-in for PermissionsEx's entry point.
package ru.tehkode.permissions.bukkit

import ru.tehkode.permissions.PermissionManager

object PermissionsEx {
	@JvmStatic val permissionManager = PermissionManager()
}
