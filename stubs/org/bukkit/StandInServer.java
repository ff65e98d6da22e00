// Stand-in for a Minecraft server, not the real thing: it loads the plugin that plugin.yml names,
// keeps the players that join from its console, and hands each command line to the command's
// executor. Each sender prints what it is sent and keeps it for the tests.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private final Sender console = new Sender("CONSOLE");

	/** Loads and enables the plugin, with its data folder under plugins/ in the server folder. */
	@SuppressWarnings("unchecked")
	public StandInServer(Path folder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			this.commands.put(name, new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, folder.resolve("plugins").resolve((String) description.get("name")), this.commands);
		plugin.onEnable();
		this.console.op = true;
	}

	/** A new player, in survival mode with no permissions. */
	public StandInPlayer join(String name) {
		StandInPlayer player = new StandInPlayer(name);
		this.players.put(name.toLowerCase(), player);
		return player;
	}

	@Override
	public StandInPlayer getPlayer(String name) {
		// Only a full name matches here, case ignored; Bukkit's getPlayer also finds an online
		// player by the start of the name.
		return this.players.get(name.toLowerCase());
	}

	public Sender getConsoleSender() {
		return this.console;
	}

	/** Runs a command line, given without its slash, as the sender typed it. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = this.commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The console: join NAME, op NAME, perm NAME NODE, NAME /command args, or /command args. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(Path.of("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split(" +");
			try {
				switch (words[0]) {
				case "":
					break;
				case "join":
					server.join(words[1]);
					break;
				case "op":
					server.getPlayer(words[1]).op = true;
					break;
				case "perm":
					server.getPlayer(words[1]).permissions.add(words[2]);
					break;
				default:
					CommandSender sender = words[0].startsWith("/") ? server.console : server.getPlayer(words[0]);
					server.dispatchCommand(sender, line.substring(line.indexOf('/') + 1));
				}
			} catch (RuntimeException e) {
				System.out.println("[server] cannot do '" + line + "': " + e);
			}
		}
	}

	/** The console, or a player. An op has every permission, anyone else the nodes granted to it. */
	public static class Sender implements CommandSender {

		private final String name;
		public boolean op;
		public final Set<String> permissions = new HashSet<>();
		public final List<String> messages = new ArrayList<>();

		Sender(String name) {
			this.name = name;
		}

		@Override
		public boolean hasPermission(String node) {
			return this.op || this.permissions.contains(node);
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[" + this.name + "] " + message);
			this.messages.add(message);
		}

		@Override
		public String getName() {
			return this.name;
		}
	}

	public static class StandInPlayer extends Sender implements Player {

		private GameMode gameMode = GameMode.SURVIVAL;

		StandInPlayer(String name) {
			super(name);
		}

		@Override
		public GameMode getGameMode() {
			return this.gameMode;
		}

		@Override
		public void setGameMode(GameMode mode) {
			this.gameMode = mode;
			System.out.println("[" + getName() + "] game mode: " + mode);
		}
	}
}
