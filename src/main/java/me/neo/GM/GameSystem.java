package me.neo.GM;

import me.neo.GM.Commands.AdventureCommand;
import me.neo.GM.Commands.CreativeCommand;
import me.neo.GM.Commands.GamemodeCommand;
import me.neo.GM.Commands.SpectateCommand;
import me.neo.GM.Commands.SurvivalCommand;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main class that plugin.yml names: it saves the default config and hands each command to its
 * executor.
 */
public class GameSystem extends JavaPlugin {

	@Override
	public void onEnable() {
		// An existing config.yml is kept, so messages edited there survive a restart.
		this.saveDefaultConfig();
		// Each name must be declared under commands in plugin.yml, or getCommand gives null.
		this.getCommand("gamemode").setExecutor(new GamemodeCommand(this));
		this.getCommand("survival").setExecutor(new SurvivalCommand(this));
		this.getCommand("creative").setExecutor(new CreativeCommand(this));
		this.getCommand("adventure").setExecutor(new AdventureCommand(this));
		this.getCommand("spectate").setExecutor(new SpectateCommand(this));
	}

	public void sendConfigMessage(CommandSender sender, String key, String... args) {
		// Each {0}, {1}, ... in the message is replaced by the argument at that place.
		String message = this.getConfig().getString(key);
		for (int i = 0; i < args.length; i++) {
			// A message "Now in {0}!" with the argument Creative becomes "Now in Creative!".
			message = message.replace("{" + i + "}", args[i]);
		}
		sender.sendMessage(message);
	}

}
