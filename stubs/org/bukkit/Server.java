// Stand-in for a Bukkit game server (see README): loads a plug-in from its plugin.yml, ticks its
// scheduler, and runs console lines as commands. Its main is the start.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<UUID, Player> players = new ConcurrentHashMap<UUID, Player>();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	/**
	 * Creates the main class that a plugin.yml names, hands it the description and enables it.
	 */
	public JavaPlugin loadPlugin(InputStream pluginYml) throws ReflectiveOperationException
	{
		Map<String, Object> description = new Yaml().load(pluginYml);
		// This stub ignores depend, unlike Bukkit, which will not enable a plug-in whose
		// dependencies are missing.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();

		// Plug-ins load from the plugins folder, so it exists on a server.
		new File("plugins").mkdirs();
		plugin.init(description);
		plugins.add(plugin);
		plugin.onEnable();

		return plugin;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	/**
	 * A player joins the stand-in server.
	 */
	public void addPlayer(Player player)
	{
		players.put(player.getUniqueId(), player);
	}

	public Player getPlayer(UUID id)
	{
		return players.get(id);
	}

	public boolean dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.split(" ");

		if (words[0].equalsIgnoreCase("tellraw") && words.length > 2)
		{
			// A real server renders the JSON; the stand-in delivers it raw.
			for (Player player : players.values())
			{
				if (player.getName().equalsIgnoreCase(words[1]))
				{
					player.sendMessage(line.split(" ", 3)[2]);

					return true;
				}
			}

			sender.sendMessage("No player was found");

			return false;
		}

		for (JavaPlugin plugin : plugins)
		{
			PluginCommand command = plugin.getCommand(words[0]);

			if (command != null)
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}

		sender.sendMessage("Unknown command");

		return false;
	}

	/**
	 * Loads the plugin.yml on the classpath, ticks every tick.millis ms (50 by default) on one
	 * thread, and runs each line of standard input on that thread as a console command.
	 */
	public static void main(String[] args) throws Exception
	{
		Server server = Bukkit.getServer();
		ScheduledExecutorService tickThread = Executors.newSingleThreadScheduledExecutor();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));

		server.loadPlugin(Server.class.getResourceAsStream("/plugin.yml"));
		tickThread.scheduleAtFixedRate(server.scheduler::tick, 0, Long.getLong("tick.millis", 50), TimeUnit.MILLISECONDS);

		for (String line; (line = console.readLine()) != null;)
		{
			String command = line.trim();

			tickThread.execute(() -> server.dispatchCommand(Bukkit.getConsoleSender(), command));
		}

		tickThread.shutdown();
		tickThread.awaitTermination(10, TimeUnit.SECONDS);
	}
}
