/*
 * Applies mode changes to a player and confirms them with messages keyed "gamemode". It either
 * sets a mode directly or cycles through three modes.
 */
package me.neo.GM;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class Gamemode {
	
	private GameSystem plugin;
	
	public Gamemode(GameSystem plugin) {
		this.plugin = plugin;
	}

	/**
	 * The label is only used as the message argument; the mode that is applied comes from gm.
	 */
	public void setMode(Player player, GameMode gm, String label) {
		try {
			player.setGameMode(gm);
			this.plugin.sendConfigMessage(player, "gamemode", label);
		} catch(Exception e) {
			this.plugin.sendConfigMessage(player, "invalid");
		}
	}
	
	public void Toggle(Player p) {
		GameMode gm = p.getGameMode();
		// The cycle runs survival, then creative, then adventure, then back to survival. A player
		// in spectator mode matches no case and is left unchanged with no message.
		switch(gm) {
		case SURVIVAL:
			p.setGameMode(GameMode.CREATIVE);
			this.plugin.sendConfigMessage(p, "gamemode", "Creative");
			break;
		case CREATIVE:
			p.setGameMode(GameMode.ADVENTURE);
			this.plugin.sendConfigMessage(p, "gamemode", "Adventure");
			break;
		case ADVENTURE:
			p.setGameMode(GameMode.SURVIVAL);
			this.plugin.sendConfigMessage(p, "gamemode", "Survival");
			break;
		}
	}

}
