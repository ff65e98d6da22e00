// Stand-in for the Bukkit API, not the real thing: the game modes the plugin switches between.
package org.bukkit;

public enum GameMode {
	/**
	 * Bukkit declares CREATIVE first, so its values() order differs.
	 */
	SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
