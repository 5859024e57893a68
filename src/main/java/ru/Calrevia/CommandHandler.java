/*
 * Runs staff commands: notice broadcasts its arguments joined by spaces, and any other command
 * given the single argument reload calls Main's loadConfiguration and reloadConfig; returning
 * false makes the caller show usage.
 */
package ru.Calrevia;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHandler implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// A sender without the permission gets the refusal and true, so no usage text follows it.
		if (!sender.hasPermission("Lobby.staff")){
			sender.sendMessage("§cНет прав.");
		} else if (cmd.getName().equals("notice")){
			if (args.length == 0)
				return false;
			Bukkit.broadcastMessage(String.join(" ", args));
		} else if (args.length == 1 && args[0].equalsIgnoreCase("reload")){
			Main.inst.loadConfiguration();
			Main.inst.reloadConfig();
			sender.sendMessage("§aКонфиг перезагружен.");
		} else
			return false;
		return true;
	}
}
