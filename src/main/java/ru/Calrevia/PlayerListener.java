/*
 * Enforces lobby rules on players. It punishes clients that register too many plugin channels,
 * screens joining names and privileged accounts, and sets game mode, slot, sound and title on
 * join. It also freezes hunger and cancels the block and damage events listed in Main's bActions.
 * All settings come from Main.conf through plugin, which is copied from Main.inst when the
 * listener is built.
 */
package ru.Calrevia;

import fr.xephi.authme.api.API;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRegisterChannelEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PlayerListener implements Listener {
	public PlayerListener(Main instance){}
	
	Main plugin = Main.inst;
	/**
	 * Maps each privileged player's name to the first address it joined from. Entries are never
	 * removed here, so the counts cover every join since the listener was created.
	 */
	private Map<String, String> joins = new HashMap<String, String>();
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onChannelRegister(final PlayerRegisterChannelEvent e){
		if (plugin.conf.getBoolean("ChannelsListener.Enabled")){
			Player p = e.getPlayer();
			int count = p.getListeningPluginChannels().size();
			int limit = plugin.conf.getInt("ChannelsListener.Limit");
			// The punish command runs from the console with <player> replaced. For example, with
			// Limit 5, a player already listening on 5 channels is punished.
			if (count >= limit){
				Bukkit.dispatchCommand(Bukkit.getServer().getConsoleSender(), plugin.conf.getString("ChannelsListener.Punish").replaceAll("<player>", e.getPlayer().getName()));
				Bukkit.getServer().getLogger().info(plugin.conf.getString("Messages.ChannelsExceeded").replaceAll("<player>", p.getName()).replaceAll("<count>", "" + count));
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent e){
		final Player p = e.getPlayer();
        String name = p.getName();
        // Kick names that mix Cyrillic and Latin letters
        boolean foundRus = false, foundEng = false;
        String rus = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя", eng = "abcdefghijklmnopqrstuvwxyz";
        // Each character is lowercased and checked against the Cyrillic list first. Digits and
        // underscores set neither flag, so a name such as "Mакс" with a Latin M sets both flags
        // and is kicked.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (rus.contains(String.valueOf(c).toLowerCase()))
                foundRus = true;
            else if (eng.contains(String.valueOf(c).toLowerCase()))
                foundEng = true;
        }
        if (foundRus && foundEng){
        	// The kick is delayed by 20 ticks instead of happening inside the join event.
        	Bukkit.getScheduler().runTaskLater(plugin, new Runnable(){
        		public void run(){
        			if (p != null)
        				p.kickPlayer("§eВаш ник содержит буквы сразу из нескольких алфавитов.");
        		}
        	}, 20L);
        }
		// Takes the first parent group of the PermissionsEx user, so the player needs at least one
		// parent. Any group other than Player or default counts as privileged.
		String permGroup = PermissionsEx.getPermissionManager().getUser(e.getPlayer()).getParents().get(0).getName();
		if (!permGroup.equalsIgnoreCase("Player") && !permGroup.equalsIgnoreCase("default")){
			// Ban the address once several privileged accounts have joined from it
			String addr = p.getAddress().getAddress().getHostAddress();
			if (!joins.containsKey(p.getName())){
				joins.put(p.getName(), addr);
				// Fires when a fourth distinct name from one address is recorded, and again for
				// each further new name. For example, if A, B and C join from one address, D's
				// join triggers the IP ban.
				if (Collections.frequency(joins.values(), addr) >= 4)
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tempbanip " + addr + " 3d Обнаружена подозрительная активность.");
			}
			if (!API.isRegistered(e.getPlayer().getName())){
				e.getPlayer().kickPlayer("§cВойти на сервер не удалось, поскольку аккаунт имеет привилегии, но не зарегистрирован.");
			}
		}
		
		// DefaultGamemode must match a GameMode constant name exactly, or valueOf throws.
		// DefaultSlot is the hotbar index to select.
		p.setGameMode(GameMode.valueOf(plugin.conf.getString("DefaultGamemode")));
        p.getInventory().setHeldItemSlot(plugin.conf.getInt("DefaultSlot"));
        
		if (p.hasPermission("Lobby.staff")){
			Location loc = p.getLocation();
            loc.getWorld().playSound(loc, Sound.valueOf(plugin.conf.getString("SoundsOnJoin.Staff")), plugin.conf.getInt("SoundsOnJoin.StaffVolume"), plugin.conf.getInt("SoundsOnJoin.StaffVariation"));
		} else {
			Location loc = p.getLocation();
            loc.getWorld().playSound(loc, Sound.valueOf(plugin.conf.getString("SoundsOnJoin.Player")), plugin.conf.getInt("SoundsOnJoin.PlayerVolume"), plugin.conf.getInt("SoundsOnJoin.PlayerVariation"));
		}
		// The title is sent on a later tick through the scheduler rather than during the event.
		Bukkit.getScheduler().runTask(Main.inst, new Runnable() {
            public void run() {
                TitleSender.sendTitle(e.getPlayer(), 20, 40, 20, plugin.conf.getString("TitleOnJoin"), plugin.conf.getString("SubtitleOnJoin"));
            }
        });
	}
	
	@EventHandler
	public void onChangeFoodLevel(FoodLevelChangeEvent e){
	    if (e.getEntity() instanceof Player){
	    	Player p = (Player) e.getEntity();
	    	// Pinning saturation and food level keeps players from getting hungry.
	    	p.setSaturation(1000.0F);
	    	e.setFoodLevel(20);
	    }
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e){
		if (plugin.bActions.contains("break")){
			if (e.getPlayer() != null){
				Player p = e.getPlayer();
				// Only players without the bypass permission are stopped. Physics and damage below
				// have no bypass and apply to every block and entity.
				if (!p.hasPermission("Lobby.bypassaction.break"))
					e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e){
		if (plugin.bActions.contains("place")){
			if (e.getPlayer() != null){
				Player p = e.getPlayer();
				if (!p.hasPermission("Lobby.bypassaction.place"))
					e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onPhysics(BlockPhysicsEvent e){
		if (plugin.bActions.contains("physics"))
			e.setCancelled(true);
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent e){
		if (plugin.bActions.contains("damage"))
			e.setCancelled(true);
	}
}
