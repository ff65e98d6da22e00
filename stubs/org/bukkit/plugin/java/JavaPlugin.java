// Stand-in for the Bukkit API, not the real thing: the base of a plugin's main class. The stand-in
// server hands it the server, its data folder and its commands before enabling it.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private Server server;
	private Path dataFolder;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	public final void init(Server server, Path dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public final Server getServer() {
		return this.server;
	}

	public PluginCommand getCommand(String name) {
		return this.commands.get(name);
	}

	/** Copies the plugin's config.yml into its data folder, unless one is there already. */
	public void saveDefaultConfig() {
		Path file = this.dataFolder.resolve("config.yml");
		if (Files.exists(file)) {
			return;
		}
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.createDirectories(this.dataFolder);
			Files.copy(in, file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The config.yml in the data folder, read once. */
	public FileConfiguration getConfig() {
		if (this.config == null) {
			try (Reader in = Files.newBufferedReader(this.dataFolder.resolve("config.yml"))) {
				// Unlike Bukkit, keys missing from this file get no default from the jar's
				// config.yml.
				this.config = new FileConfiguration(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return this.config;
	}
}
