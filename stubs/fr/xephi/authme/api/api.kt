// Stand-in for AuthMe's API.
package fr.xephi.authme.api

import java.util.TreeSet

object API {
	@JvmField val registered = TreeSet(String.CASE_INSENSITIVE_ORDER)
	/**
	 * Reads only this in-memory set, not AuthMe's account storage.
	 */
	@JvmStatic fun isRegistered(playerName: String) = playerName in registered
}
