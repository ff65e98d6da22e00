// Stand-in for the Bukkit API, not the real thing: the server as the plugin sees it.
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {

	/** The online player of that name, case ignored, or null. */
	Player getPlayer(String name);
}
