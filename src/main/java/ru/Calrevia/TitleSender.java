/*
 * Reorders arguments so callers pass the three timings before the title texts.
 */
package ru.Calrevia;

import org.bukkit.entity.Player;

public class TitleSender {
	public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle){
		p.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}
}
