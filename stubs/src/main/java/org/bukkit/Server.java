// Minecraft server stand-in, with the Bukkit API calls it answers.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();
	private final Map<String, Material> world = new ConcurrentHashMap<>();
	private final Map<String, Player> players = new ConcurrentHashMap<>();

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File(args[0]));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			try {
				server.command(line);
			} catch (RuntimeException e) {
				System.out.println("Bad action: " + line);
			}
		}
		System.exit(0);
	}

	//Enable a plug-in jar or folder; its data folder is beside it
	public JavaPlugin load(File path) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {path.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.enable(this, new File(path.getAbsoluteFile().getParentFile(), description.get("name")));
		return plugin;
	}

	public void command(String line) throws InterruptedException {
		String[] word = line.split(" ");
		switch (word[0]) {
			case "block":
				world.put(line.substring(6, line.lastIndexOf(' ')), Material.valueOf(word[4]));
				return;
			case "join":
				players.put(word[1], new Player(word[1], this));
			case "move":
				getPlayer(word[1]).teleport(new Location(world, Double.parseDouble(word[2]), Double.parseDouble(word[3]), Double.parseDouble(word[4])));
				callEvent(word[0].equals("join") ? new PlayerJoinEvent() : new PlayerMoveEvent(), getPlayer(word[1]));
				return;
			case "wait":
				Thread.sleep(Long.parseLong(word[1]));
				return;
			case "quit":
				callEvent(new PlayerQuitEvent(), players.remove(word[1]));
				return;
			case "kill":
				getPlayer(word[1]).setHealth(0);
				return;
			case "respawn":
				getPlayer(word[1]).setHealth(20);
				callEvent(new PlayerRespawnEvent(), getPlayer(word[1]));
				return;
			default:
				throw new IllegalArgumentException(line);
		}
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	//Its own plugin manager
	public Server getPluginManager() {
		return this;
	}

	//Its own scheduler
	public Server getScheduler() {
		return this;
	}

	//As on the server thread: under the lock of events
	public synchronized void runTask(JavaPlugin plugin, Runnable task) {
		task.run();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public synchronized void callEvent(PlayerEvent event, Player player) {
		event.setPlayer(player);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						// Handler exceptions arrive wrapped here and reach the caller, while
						// Bukkit logs them and goes on to the next handler.
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
