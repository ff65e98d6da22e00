/*
 * A single command that chooses the mode from its first argument, by name or number,
 * case-insensitively. The second argument, if present, names the target player. Each mode branch
 * repeats the same steps as the dedicated commands: a self-change needs the base permission and a
 * player sender, and a change for someone else needs the ".other" permission and an online target.
 * "toggle" cycles the sender's own mode through Gamemode.Toggle.
 */
package me.neo.GM.Commands;

import me.neo.GM.GameSystem;
import me.neo.GM.Gamemode;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GamemodeCommand implements CommandExecutor{

	private GameSystem plugin;
	
	public GamemodeCommand(GameSystem gameSystem) {
		this.plugin = gameSystem;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// With no mode argument the sender gets "invalid" instead of a usage line. Returning true
		// stops Bukkit from printing the command's usage text.
		if (args.length == 0) {
			this.plugin.sendConfigMessage(sender, "invalid");
			return true;
		}
		String lab;
		// Example: "/gamemode 0" and "/gamemode SURVIVAL" both reach this branch, while "/gamemode
		// 0 Steve" also sets args.length to 2, so it goes to the other-player path.
		if (args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("0")) {
			lab = "Survival";
			// Any arguments after the second are ignored.
			if (args.length < 2) {
				if (sender.hasPermission("gamemode.survival")) {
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
				// There is no Player check on this path, so the console can change another
				// player's mode.
				if (sender.hasPermission("gamemode.survival.other")) {
					Player target = this.plugin.getServer().getPlayer(args[1]);
					if (target == null) {
						this.plugin.sendConfigMessage(sender, "notonline", args[1]);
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
		} else if (args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("1")) {
			lab = "Creative";
			if (args.length < 2) {
				if (sender.hasPermission("gamemode.creative")) {
					if (!(sender instanceof Player)) {
						this.plugin.sendConfigMessage(sender, "console");
						return true;
					}
					new Gamemode(this.plugin).setMode((Player) sender, GameMode.CREATIVE, lab);
				} else {
					this.plugin.sendConfigMessage(sender, "noperm");
					return true;
				}
			} else {
				if (sender.hasPermission("gamemode.creative.other")) {
					Player target = this.plugin.getServer().getPlayer(args[1]);
					if (target == null) {
						this.plugin.sendConfigMessage(sender, "notonline", args[1]);
						return true;
					}
					new Gamemode(this.plugin).setMode(target, GameMode.CREATIVE, lab);
					this.plugin.sendConfigMessage(sender, "gamemodeother", target.getName(), lab);
				} else {
					this.plugin.sendConfigMessage(sender, "noperm");
					return true;
				}
			}
			return true;
		} else if (args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("2")) {
			lab = "Adventure";
			if (args.length < 2) {
				if (sender.hasPermission("gamemode.adventure")) {
					if (!(sender instanceof Player)) {
						this.plugin.sendConfigMessage(sender, "console");
						return true;
					}
					new Gamemode(this.plugin).setMode((Player) sender, GameMode.ADVENTURE, lab);
				} else {
					this.plugin.sendConfigMessage(sender, "noperm");
					return true;
				}
			} else {
				if (sender.hasPermission("gamemode.adventure.other")) {
					Player target = this.plugin.getServer().getPlayer(args[1]);
					if (target == null) {
						this.plugin.sendConfigMessage(sender, "notonline", args[1]);
						return true;
					}
					new Gamemode(this.plugin).setMode(target, GameMode.ADVENTURE, lab);
					this.plugin.sendConfigMessage(sender, "gamemodeother", target.getName(), lab);
				} else {
					this.plugin.sendConfigMessage(sender, "noperm");
					return true;
				}
			}
			return true;
		} else if (args[0].equalsIgnoreCase("spectate") || args[0].equalsIgnoreCase("3")) {
			lab = "Spectator";
			if (args.length < 2) {
				if (sender.hasPermission("gamemode.spectate")) {
					if (!(sender instanceof Player)) {
						this.plugin.sendConfigMessage(sender, "console");
						return true;
					}
					new Gamemode(this.plugin).setMode((Player) sender, GameMode.SPECTATOR, lab);
				} else {
					this.plugin.sendConfigMessage(sender, "noperm");
					return true;
				}
			} else {
				if (sender.hasPermission("gamemode.spectate.other")) {
					Player target = this.plugin.getServer().getPlayer(args[1]);
					if (target == null) {
						this.plugin.sendConfigMessage(sender, "notonline", args[1]);
						return true;
					}
					new Gamemode(this.plugin).setMode(target, GameMode.SPECTATOR, lab);
					this.plugin.sendConfigMessage(sender, "gamemodeother", target.getName(), lab);
				} else {
					this.plugin.sendConfigMessage(sender, "noperm");
					return true;
				}
			}
			return true;
		} else if (args[0].equalsIgnoreCase("toggle")) {
			// Permission is checked before the sender type, the same order as the mode branches.
			if (!sender.hasPermission("gamemode.toggle")) {
				this.plugin.sendConfigMessage(sender, "noperm");
				return true;
			}
			if (!(sender instanceof Player)) {
				this.plugin.sendConfigMessage(sender, "console");
				return true;
			}
			new Gamemode(this.plugin).Toggle((Player) sender);
		}
		// An unrecognized first argument, such as "4" or "hardcore", falls through to here without
		// sending any message.
		return true;
	}

}
