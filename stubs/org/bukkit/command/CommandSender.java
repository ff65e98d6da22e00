// Stand-in for the Bukkit API, not the real thing: whoever types a command.
package org.bukkit.command;

public interface CommandSender {

	boolean hasPermission(String name);

	void sendMessage(String message);

	String getName();
}
