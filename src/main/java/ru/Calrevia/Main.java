/*
 * Sets up the lobby plugin: on enable it stores itself in the static inst, registers the listener
 * and the notice and lobby command handlers, and reads the config file. It then copies
 * BlockActions into bActions. When VoidSpawn.Enabled is set, it also starts a repeating task that
 * returns fallen players to a configured spawn point.
 */
package ru.Calrevia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("deprecation")
public class Main extends JavaPlugin {
    
    
	public static Main inst;
	public FileConfiguration conf = getConfig();
	public List<String> bActions = new ArrayList<String>();

	public void onEnable(){
		getLogger().info("Loading plugin...");
		 
		// Must come before PlayerListener is created, because its plugin field copies Main.inst
		// when the listener is built.
		inst = this;
        
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new PlayerListener(this), this);
        getCommand("notice").setExecutor(new CommandHandler());
        getCommand("lobby").setExecutor(new CommandHandler());
        // Runs before the BlockActions loop, so that list is filled from the freshly loaded file.
        loadConfiguration();
        for (String ac : conf.getStringList("BlockActions")){
        	bActions.add(ac);
        }
		if (inst.getConfig().getBoolean("VoidSpawn.Enabled")){
			// After a 10-tick delay, runs every 10 ticks and teleports each online player at Y 0
			// or below. The spawn location is rebuilt from the config on each pass.
			Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable(){
				public void run(){
					for (Player p : Bukkit.getOnlinePlayers()){
						if (p.getLocation().getY() <= 0){
		                    Location spawn = new Location(Bukkit.getServer().getWorld(inst.getConfig().getString("VoidSpawn.SpawnLocation.World")),
		                      inst.getConfig().getDouble("VoidSpawn.SpawnLocation.X"), 
		                      inst.getConfig().getDouble("VoidSpawn.SpawnLocation.Y"), 
		                      inst.getConfig().getDouble("VoidSpawn.SpawnLocation.Z"));
		            		spawn.setYaw((float) inst.getConfig().getDouble("VoidSpawn.SpawnLocation.Yaw"));
		            		spawn.setPitch((float) inst.getConfig().getDouble("VoidSpawn.SpawnLocation.Pitch"));
		                    p.teleport(spawn);
						}
					}
				}
			}, 10L, 10L);
		}
		
		getLogger().info("Lobby has been Enabled.");
	}
	
	public void onDisable(){
		getLogger().info("Lobby has been Disabled.");
	}
	
	public void loadConfiguration(){
		File file = new File(getDataFolder() + File.separator + "config.yml");
		if (!file.exists()){
			saveDefaultConfig();
		}
		conf = YamlConfiguration.loadConfiguration(file);
	}
}
