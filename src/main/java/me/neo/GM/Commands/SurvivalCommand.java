/*
 * Puts a player into survival mode, using the same self-or-named-target flow as the other
 * single-mode commands. It uses the "gamemode.survival" and "gamemode.survival.other" permissions.
 * Every outcome returns true, so Bukkit never shows the usage text.
 */
package me.neo.GM.Commands;

import me.neo.GM.GameSystem;
import me.neo.GM.Gamemode;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SurvivalCommand implements CommandExecutor{

	private GameSystem plugin;
	
	public SurvivalCommand(GameSystem gameSystem) {
		this.plugin = gameSystem;
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		String lab = "Survival";
		if (args.length == 0) {
			if (sender.hasPermission("gamemode.survival")) {
				// A console sender cannot change its own mode, so it is told "console" and nothing
				// is changed.
				if (!(sender instanceof Player)) {
					this.plugin.sendConfigMessage(sender, "console");
					return true;
				}
				new Gamemode(this.plugin).setMode((Player) sender, GameMode.SURVIVAL, lab);
			} else {
				this.plugin.sendConfigMessage(sender, "noperm");
				return true;
			}
		} else {
			// The sender's "gamemodeother" message is sent after setMode, and it goes out whether
			// or not that call succeeded.
			if (sender.hasPermission("gamemode.survival.other")) {
				Player target = this.plugin.getServer().getPlayer(args[0]);
				if (target == null) {
					this.plugin.sendConfigMessage(sender, "notonline", args[0]);
					return true;
				}
				new Gamemode(this.plugin).setMode(target, GameMode.SURVIVAL, lab);
				this.plugin.sendConfigMessage(sender, "gamemodeother", target.getName(), lab);
			} else {
				this.plugin.sendConfigMessage(sender, "noperm");
				return true;
			}
		}
		return true;
	}

}
