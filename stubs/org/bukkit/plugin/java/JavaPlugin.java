// Stand-in for the Bukkit API (see README): a plug-in as the stand-in server loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private String name;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	/**
	 * Called by the stand-in server with the plug-in's plugin.yml.
	 */
	@SuppressWarnings("unchecked")
	public void init(Map<String, Object> description)
	{
		name = (String) description.get("name");

		((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of())).forEach((command, properties) ->
			commands.put(command.toLowerCase(), new PluginCommand(command, properties == null ? null : (String) properties.get("usage"))));
	}

	public void onEnable() {}

	public Logger getLogger()
	{
		// A plain named logger; Bukkit's own adds a [name] prefix to each message.
		return Logger.getLogger(name);
	}

	/**
	 * Null for a name that plugin.yml does not declare.
	 */
	public PluginCommand getCommand(String name)
	{
		return commands.get(name.toLowerCase());
	}

	@Override
	public File getDataFolder()
	{
		return new File("plugins", name);
	}

	@Override
	public String getName()
	{
		return name;
	}
}
