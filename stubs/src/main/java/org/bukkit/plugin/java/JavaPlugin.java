// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final Logger logger = Logger.getLogger(getClass().getName());
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void enable(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
		onEnable();
	}

	public abstract void onEnable();

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// Missing config.yml throws here; Bukkit returns just the jar's defaults.
			try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
				config = new Yaml().loadAs(in, FileConfiguration.class);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) return;
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			// Unlike Bukkit, it creates no missing data folder.
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
