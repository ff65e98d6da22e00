/*
 * Runs the plugin's commands end to end. Each test builds a new StandInServer over an empty
 * temporary folder, which loads and enables the plugin, and then dispatches command lines as
 * alice, bob or the console. The tests check the resulting game modes and the last message each
 * sender received, whose text comes from the config.yml saved on enable.
 */
package me.neo.GM;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.StandInServer;
import org.bukkit.StandInServer.Sender;
import org.bukkit.StandInServer.StandInPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin as the stand-in server loads it from plugin.yml, with an op "alice", a player
 * "bob" with no permissions, and the console.
 */
class GameSystemTest {

	/**
	 * WORDS and LABELS run in parallel, and each index is also the GameMode ordinal and the number
	 * "gamemode N" takes; for example, index 3 is "spectate", "Spectator" and SPECTATOR.
	 */
	private static final String[] WORDS = { "survival", "creative", "adventure", "spectate" };
	private static final String[] LABELS = { "Survival", "Creative", "Adventure", "Spectator" };

	/**
	 * JUnit gives each test a new folder, so a config.yml written or edited by one test never
	 * reaches another.
	 */
	@TempDir
	Path folder;

	private StandInServer server;
	private StandInPlayer alice;
	private StandInPlayer bob;

	@BeforeEach
	void start() throws Exception {
		this.server = new StandInServer(this.folder);
		this.alice = this.server.join("alice");
		this.alice.op = true;
		this.bob = this.server.join("bob");
	}

	/**
	 * Throws IndexOutOfBoundsException if the sender has received no message, since it reads index
	 * -1.
	 */
	private String last(Sender sender) {
		return sender.messages.get(sender.messages.size() - 1);
	}

	/** The player is in the mode at that place in WORDS, and was told so. */
	private void assertSwitched(StandInPlayer player, int mode) {
		assertEquals(GameMode.values()[mode], player.getGameMode());
		assertEquals("Your game mode is now " + LABELS[mode] + ".", last(player));
	}

	@Test
	void enablingSavesTheConfigWhoseMessagesArePlayersSee() throws Exception {
		Path config = this.folder.resolve("plugins/Gamemode/config.yml");
		assertTrue(Files.readString(config).contains("gamemode:"));
		// A fresh server is needed to see this edit, because getConfig reads the file only once
		// per plugin instance, and saveDefaultConfig keeps an existing file instead of overwriting
		// it.
		Files.writeString(config, "gamemode: \"Now in {0}!\"\n");

		StandInServer restarted = new StandInServer(this.folder);
		StandInPlayer carol = restarted.join("carol");
		carol.op = true;
		restarted.dispatchCommand(carol, "creative");
		// {0} becomes the label "Creative", and it is carol's only message.
		assertEquals(List.of("Now in Creative!"), carol.messages);
	}

	@Test
	void gamemodeByNameSwitchesTheSenderAndByNumberANamedPlayer() {
		for (int i = 0; i < WORDS.length; i++) {
			// The upper-cased mode word and "BOB" check that mode names and player lookup both
			// ignore case.
			this.server.dispatchCommand(this.alice, "gamemode " + WORDS[i].toUpperCase());
			assertSwitched(this.alice, i);

			this.server.dispatchCommand(this.alice, "gamemode " + i + " BOB");
			assertSwitched(this.bob, i);
			assertEquals("bob's game mode is now " + LABELS[i] + ".", last(this.alice));
		}
	}

	@Test
	void toggleCyclesSurvivalCreativeAdventureAndLeavesASpectator() {
		// Starting from SURVIVAL, three toggles step through CREATIVE and ADVENTURE and land on
		// SURVIVAL again.
		for (GameMode expected : new GameMode[] { GameMode.CREATIVE, GameMode.ADVENTURE, GameMode.SURVIVAL }) {
			this.server.dispatchCommand(this.alice, "gamemode toggle");
			assertEquals(expected, this.alice.getGameMode());
		}
		assertEquals("Your game mode is now Survival.", last(this.alice));

		this.server.dispatchCommand(this.alice, "spectate");
		int sent = this.alice.messages.size();
		this.server.dispatchCommand(this.alice, "gamemode toggle");
		assertEquals(GameMode.SPECTATOR, this.alice.getGameMode());
		// An unchanged count shows that toggling as a spectator sends nothing.
		assertEquals(sent, this.alice.messages.size());
	}

	@Test
	void eachShortcutSwitchesTheSenderOrANamedPlayer() {
		for (int i = 0; i < WORDS.length; i++) {
			this.server.dispatchCommand(this.alice, WORDS[i]);
			assertSwitched(this.alice, i);

			this.server.dispatchCommand(this.alice, WORDS[i] + " bob");
			assertSwitched(this.bob, i);
			assertEquals("bob's game mode is now " + LABELS[i] + ".", last(this.alice));
		}
	}

	@Test
	void checksAnswerWithTheirMessagesAndChangeNothing() {
		Sender console = this.server.getConsoleSender();
		this.server.dispatchCommand(this.alice, "gamemode");
		assertEquals("Usage: /gamemode <survival|creative|adventure|spectate|0-3|toggle> [player]", last(this.alice));

		this.server.dispatchCommand(this.bob, "gamemode creative");
		assertEquals("You do not have permission to do that.", last(this.bob));
		// With only gamemode.creative granted, bob may switch himself but is still refused when he
		// names alice.
		this.bob.permissions.add("gamemode.creative");
		this.server.dispatchCommand(this.bob, "creative alice");
		assertEquals("You do not have permission to do that.", last(this.bob));
		assertEquals(GameMode.SURVIVAL, this.alice.getGameMode());
		this.server.dispatchCommand(this.bob, "creative");
		assertEquals(GameMode.CREATIVE, this.bob.getGameMode());

		this.server.dispatchCommand(console, "gamemode toggle");
		assertEquals("The console has no game mode: name a player.", last(console));
		this.server.dispatchCommand(console, "adventure carol");
		assertEquals("carol is not online.", last(console));

		int sent = this.alice.messages.size();
		// An unknown mode word changes nothing and sends no message.
		this.server.dispatchCommand(this.alice, "gamemode flying");
		assertEquals(GameMode.SURVIVAL, this.alice.getGameMode());
		assertEquals(sent, this.alice.messages.size());
	}
}
