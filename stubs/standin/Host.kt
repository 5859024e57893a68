// Stand-in for the Minecraft server: its server, world and players are proxies.
package standin

import fr.xephi.authme.api.API
import java.lang.reflect.*
import java.net.InetSocketAddress
import org.bukkit.*
import org.bukkit.command.*
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.entity.Player
import org.bukkit.event.*
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.inventory.PlayerInventory
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.*
import ru.tehkode.permissions.PermissionGroup
import ru.tehkode.permissions.bukkit.PermissionsEx

@Suppress("UNCHECKED_CAST")
class Host<T>(private val name: String, vararg types: Class<*>) : InvocationHandler {
	@JvmField val proxy = Proxy.newProxyInstance(javaClass.classLoader, types, this) as T
	@JvmField val permissions = HashSet<String>()
	@JvmField val channels = HashSet<String>()
	@JvmField var location: Location? = null
	private var address = ""

	private class Task(val run: Runnable, var wait: Long, val period: Long)

	override fun invoke(self: Any, method: Method, args: Array<Any?>?): Any? {
		val a = args ?: arrayOf()
		when (method.name) {
			"toString", "getName" -> return name
			"hasPermission" -> return self === server || a[0] in permissions
			"getScheduler", "getPluginManager", "getConsoleSender" -> return server
			"getWorld" -> return world
			"getOnlinePlayers" -> return players.values.map { it.proxy }
			"getLogger" -> return java.util.logging.Logger.getGlobal()
			"getAddress" -> return InetSocketAddress(address, 0)
			"getLocation" -> return location
			"getListeningPluginChannels" -> return channels
			"getInventory" -> return self
			"registerEvents" -> return listeners.add(a[0]!!)
			"scheduleSyncRepeatingTask" -> return schedule(a[1], a[2], a[3]).let { tasks.size }
			"runTaskLater" -> return schedule(a[1], a[2], 0L)
			"runTask" -> return schedule(a[1], 1L, 0L)
			"broadcastMessage" -> return players.values.onEach { it.proxy.sendMessage(a[0] as String) }.size
			"dispatchCommand" -> {
				val words = (a[1] as String).split(" ")
				// An unknown command falls through to be recorded and returns true, unlike
				// Bukkit's dispatchCommand, which returns false.
				plugin.getCommand(words[0])?.let { return it.execute(a[0] as CommandSender, words[0], words.drop(1).toTypedArray()) }
			}
			"kickPlayer" -> players.remove(name)
			"teleport" -> location = a[0] as Location
		}
		printed.add("$name ${method.name} ${a.contentToString()}".also(::println))
		/**
		 * Unhandled calls have no effect beyond this record; methods returning a boolean answer
		 * true, and all others answer null.
		 */
		return method.returnType == Boolean::class.java
	}

	companion object {
		@JvmField val printed = ArrayList<String>()
		private val players = LinkedHashMap<String, Host<Player>>()
		private val listeners = ArrayList<Any>()
		private val tasks = ArrayList<Task>()
		private lateinit var server: Server
		private lateinit var world: World
		private lateinit var plugin: JavaPlugin

		private fun schedule(run: Any?, delay: Any?, period: Any?) =
			server.also { tasks.add(Task(run as Runnable, maxOf(delay as Long, 1), period as Long)) }

		@JvmStatic fun enable() {
			printed.clear(); players.clear(); listeners.clear(); tasks.clear()
			server = Host<Server>("CONSOLE", Server::class.java, PluginManager::class.java,
				BukkitScheduler::class.java, ConsoleCommandSender::class.java, BukkitTask::class.java).proxy
			world = Host<World>("world", World::class.java).proxy
			Bukkit.server = server
			plugin = Class.forName(YamlConfiguration(Host::class.java.getResourceAsStream("/plugin.yml")).getString("main")).getDeclaredConstructor().newInstance() as JavaPlugin
			plugin.onEnable()
		}

		@JvmStatic fun join(name: String, address: String, group: String, registered: Boolean): Host<Player> {
			val host = Host<Player>(name, Player::class.java, PlayerInventory::class.java)
			host.address = address
			host.location = Location(world, 0.0, 64.0, 0.0)
			PermissionsEx.permissionManager.getUser(host.proxy).parents.run { clear(); add(PermissionGroup(group)) }
			if (registered) API.registered.add(name) else API.registered.remove(name)
			players[name] = host
			fire(PlayerJoinEvent(host.proxy))
			return host
		}

		@JvmStatic fun <E : Event> fire(event: E): E {
			for (listener in listeners) for (method in listener.javaClass.methods)
				// Calls every matching handler in listener order and ignores priority, unlike
				// Bukkit, which orders handlers by EventPriority.
				if (method.isAnnotationPresent(EventHandler::class.java) && method.parameterTypes[0].isInstance(event))
					method.invoke(listener, event)
			return event
		}

		@JvmStatic fun tick(ticks: Int) = repeat(ticks) {
			for (task in tasks.toList()) if (--task.wait == 0L) {
				task.run.run()
				if (task.period > 0) task.wait = task.period else tasks.remove(task)
			}
		}
	}
}
