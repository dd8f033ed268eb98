package com.dalvezo.floorislava;

import com.dalvezo.floorislava.events.Event;
import com.dalvezo.floorislava.events.directoryandfiles.CreateDirectoryAndFiles;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin {

	//Plugin instance, scoreboard
	public static Main plugin;
	public Scoreboard board;

	/**
	 * Bukkit builds the plugin object once, so the static plugin field is set before onEnable runs
	 * and before the listener registers.
	 */
	public Main() {
		plugin = this; // set reference of this class
	}

	@Override
	public void onEnable() {

		//Hand this plugin to the directory and file helper
		new CreateDirectoryAndFiles(this);

		//Create the plugin directory
		CreateDirectoryAndFiles.createDirectory();

		//Create config.yml
		CreateDirectoryAndFiles.createConfigFile();

		//Register Event Listeners
		getServer().getPluginManager().registerEvents(new Event(this), plugin);

	}

}
