package com.dalvezo.floorislava.events.directoryandfiles;

import com.dalvezo.floorislava.Main;

public class CreateDirectoryAndFiles {

	//Plugin instance
	private static Main plugin;

	//Keep the plugin instance
	public CreateDirectoryAndFiles(Main main) {
		plugin = main;
	}

	//Create the plugin directory
	public static void createDirectory() {
		plugin.getDataFolder().mkdirs();
	}

	//Write the default config.yml unless one is there
	public static void createConfigFile() {
		plugin.saveDefaultConfig();
	}

}
