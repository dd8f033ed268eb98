/*
 * Runs the FloorIsLava plugin end to end on the stub Server: start rewrites or removes
 * target/FloorIsLava/config.yml and loads the plugin from target/classes, and play feeds text
 * commands that place blocks, move players and wait. Health changes on other threads, so checks
 * poll with awaitHealth or sleep first.
 */
package com.dalvezo.floorislava;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class FloorIsLavaTest {

	private static final File CONFIG = new File("target/FloorIsLava/config.yml");
	private JavaPlugin plugin;

	//Enable over this config.yml, or none
	private void start(String config) throws Exception {
		// Deleting the folder works only once config.yml is gone and nothing else is in it, so
		// start(null) finds no config.
		CONFIG.delete();
		CONFIG.getParentFile().delete();
		if (config != null) Files.write(Files.createDirectories(CONFIG.getParentFile().toPath()).resolve("config.yml"), config.getBytes());
		plugin = new Server().load(new File("target/classes"));
	}

	private Player play(String player, String... actions) throws Exception {
		for (String action : actions) plugin.getServer().command(action);
		return plugin.getServer().getPlayer(player);
	}

	//p1 walks off his join block onto SAND
	private Player onSand(double damage, boolean dead) throws Exception {
		start("time: 100\ndamage: " + damage + "\ndead: " + dead + "\nblocks: [SAND]\n");
		// SAND sits only under 1 64 0; p1 joins at 0 64 0, over air, then steps onto the sand.
		return play("p1", "block 1 63 0 SAND", "join p1 0 64 0", "move p1 1 64 0");
	}

	private static void awaitHealth(Player player, double health) throws Exception {
		// Polls up to 100 times at 50 ms, about five seconds, then asserts whatever value it last
		// saw.
		for (int i = 0; i < 100 && player.getHealth() != health; i++) Thread.sleep(50);
		assertEquals(health, player.getHealth(), 0);
	}

	@Test
	public void enableWritesDefaultConfigAndKeepsAnExistingOne() throws Exception {
		start(null);
		assertEquals(Files.readAllLines(Paths.get("src/main/resources/config.yml")), Files.readAllLines(CONFIG.toPath()));
		start("damage: 5\n");
		assertEquals("[damage: 5]", Files.readAllLines(CONFIG.toPath()).toString());
	}

	@Test
	public void listedBlocksAwayFromTheJoinBlockHurtDownToTheDamage() throws Exception {
		Player lava = onSand(6, false);
		Player joinBlock = play("p2", "block 0 63 0 SAND", "join p2 0 64 0", "move p2 0 64 0");
		Player unlisted = play("p3", "block 0 63 6 DIRT", "join p3 0 64 5", "move p3 0 64 6");
		// With damage 6, health goes 20, 14, 8, 2, and the check after the sleep shows it stays at
		// 2.
		awaitHealth(lava, 2);
		Thread.sleep(300);
		assertEquals(2, lava.getHealth(), 0);
		assertEquals(20, joinBlock.getHealth(), 0);
		assertEquals(20, unlisted.getHealth(), 0);
	}

	@Test
	public void quitStopsTheDamage() throws Exception {
		Player player = onSand(1, false);
		awaitHealth(player, 19);
		play("p1", "quit p1", "wait 200");
		double health = player.getHealth();
		Thread.sleep(400);
		assertEquals(health, player.getHealth(), 0);
	}

	@Test
	public void lavaDeathPausesUntilRespawnAndMove() throws Exception {
		Player player = onSand(6, true);
		awaitHealth(player, 0);
		assertEquals(20, play("p1", "wait 300", "respawn p1", "wait 300").getHealth(), 0);
		play("p1", "move p1 1 64 0");
		awaitHealth(player, 14);
	}

	@Test
	public void respawnBeforeTheNextCheckLeavesOneTimer() throws Exception {
		onSand(1, false);
		// Health of at least 9 after a second caps how many damage steps ran, so a duplicated
		// timer shows up as extra loss.
		assertTrue(play("p1", "kill p1", "respawn p1", "move p1 1 64 0", "wait 1000").getHealth() >= 9);
	}

	@Test
	public void invalidHealthIsLoggedAndTheTaskGoesOn() throws Exception {
		List<String> log = new Vector<>();
		Player player = onSand(-1, false);
		// add returns true, so the filter returns false and collected records stay off the
		// console.
		plugin.getLogger().setFilter(record -> !log.add(record.getMessage()));
		// Waits for the second message; setHealth throws before storing, so health stays 20.
		for (int i = 0; i < 100 && log.size() < 2; i++) Thread.sleep(50);
		assertTrue(log.get(1).startsWith("Error: java.lang.IllegalArgumentException"));
		assertEquals(20, player.getHealth(), 0);
	}
}
