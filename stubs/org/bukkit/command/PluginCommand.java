// Stand-in for the Bukkit API, not the real thing: a command that plugin.yml declares, run by the
// executor the plugin sets.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// A false result sends no usage text here, unlike Bukkit.
		return this.executor.onCommand(sender, this, commandLabel, args);
	}
}
