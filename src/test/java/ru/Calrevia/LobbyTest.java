/*
 * Drives the lobby plugin through the standin host. Each test starts with a fresh enable, no saved
 * config and Bob joined. It then fires events, commands and scheduler ticks, and checks the calls
 * the host recorded in printed, so expectations depend on the exact text Host prints for each
 * proxied call.
 */
package ru.Calrevia;

import static org.bukkit.Bukkit.*;
import static org.junit.Assert.*;
import static standin.Host.*;

import java.io.File;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.junit.*;
import standin.Host;

public class LobbyTest {
	Host<Player> bob;

	@Before
	public void enableAndJoin(){
		// Without a saved file the stub reads the bundled config, so earlier tests' edits do not
		// leak.
		new File("plugins/Lobby/config.yml").delete();
		enable();
		bob = join("Bob", "10.0.0.5", "default", false);
		// Runs tasks scheduled during Bob's join with a delay of at most one tick.
		tick(1);
	}

	void saw(long times, String text){
		// Counts matching lines, not occurrences: saw(1, "kick") fails if two kick calls are
		// recorded.
		assertEquals(times, printed.stream().filter(line -> line.contains(text)).count());
	}

	@Test
	public void greetsOnJoin(){
		assertEquals("[Bob setGameMode [ADVENTURE], Bob setHeldItemSlot [0], world playSound [Location{0.0,64.0,0.0,0.0,0.0}, BLOCK_NOTE_PLING, 1.0, 1.0], Bob sendTitle [§6Добро пожаловать!, §eПриятной игры, 20, 40, 20]]", printed.toString());
	}

	@Test
	public void kicksMixedNameAfter20Ticks(){
		// The last letter of this name is Cyrillic; the kick must come on tick 20, not earlier.
		join("Bobр", "10.0.0.5", "default", false);
		tick(19);
		saw(0, "kick");
		tick(1);
		saw(1, "kick");
	}

	@Test
	public void guardsPrivilegedAccounts(){
		// B joins twice and Player is in its own group; then unregistered D joins from the same
		// address.
		for (String name : new String[]{"A", "B", "B", "C", "Player"})
			join(name, "10.0.0.7", name.equals("Player") ? name : "vip", true);
		join("D", "10.0.0.7", "vip", false);
		saw(1, "tempbanip 10.0.0.7 3d");
		saw(1, "kick");
		saw(1, "D kick");
	}

	@Test
	public void sendsFallenPlayerToReloadedSpawn() throws Exception {
		bob.location = new Location(null, 0, 0.5, 0);
		// Nine ticks at y 0.5 and ten at y 0 after the reload must give one teleport, using the
		// reloaded X of 7.
		tick(9);
		Files.write(Paths.get("plugins/Lobby/config.yml"), "VoidSpawn: {SpawnLocation: {X: 7}}".getBytes());
		dispatchCommand(getConsoleSender(), "lobby reload");
		bob.location = new Location(null, 0, 0, 0);
		tick(10);
		saw(1, "teleport");
		saw(1, "Bob teleport [Location{7.0,0.0,0.0");
	}

	@Test
	public void punishesChannelCountAtLimit(){
		// Each event adds one channel, so the limit is met once and later events must not kick
		// again.
		for (int i = 0; i < 30; i++){
			bob.channels.add("c" + i);
			fire(new PlayerRegisterChannelEvent(bob.proxy));
		}
		saw(1, "kick Bob");
	}

	@Test
	public void protectsLobby(){
		bob.permissions.add("Lobby.bypassaction.place");
		assertTrue(fire(new BlockBreakEvent(bob.proxy)).isCancelled());
		assertFalse(fire(new BlockPlaceEvent(bob.proxy)).isCancelled());
		assertTrue(fire(new BlockPhysicsEvent()).isCancelled());
		assertTrue(fire(new EntityDamageEvent()).isCancelled());
		assertEquals(20, fire(new FoodLevelChangeEvent(bob.proxy, 3)).getFoodLevel());
	}

	@Test
	public void runsCommandsForStaffOnly(){
		join("Ann", "10.0.0.6", "default", false);
		printed.clear();
		dispatchCommand(bob.proxy, "notice hi");
		bob.permissions.add("Lobby.staff");
		dispatchCommand(bob.proxy, "notice hi all");
		dispatchCommand(bob.proxy, "notice");
		dispatchCommand(bob.proxy, "lobby");
		// Bare notice and lobby without reload return false, so the usage text from plugin.yml is
		// sent.
		assertEquals("[Bob sendMessage [§cНет прав.], Bob sendMessage [hi all], Ann sendMessage [hi all], Bob sendMessage [/notice <сообщение>], Bob sendMessage [/lobby reload]]", printed.toString());
	}
}
