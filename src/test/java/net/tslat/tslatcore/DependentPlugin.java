package net.tslat.tslatcore;

import java.io.ByteArrayInputStream;

import org.apache.commons.io.FileUtils;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plug-in that depends on TslatCore, loaded on the stand-in server after it as a server loads
 * them.
 */
public class DependentPlugin extends JavaPlugin
{
	private static DependentPlugin loaded;
	
	/**
	 * Loads TslatCore and this plug-in once, and empties this plug-in's data folder.
	 */
	public static DependentPlugin load() throws Exception
	{
		// Both load only on the first call, TslatCore first because this plug-in depends on it; a
		// repeat would enable second copies.
		if (loaded == null)
		{
			Bukkit.getServer().loadPlugin(DependentPlugin.class.getResourceAsStream("/plugin.yml"));
			loaded = (DependentPlugin) Bukkit.getServer().loadPlugin(new ByteArrayInputStream(("name: Dependent\nmain: " + DependentPlugin.class.getName()
				+ "\ndepend: [TslatCore]\ncommands: {dep: {usage: /dep}, Plugins: {}}").getBytes()));
		}
		
		// Emptied on every call, so each test starts without files from another.
		FileUtils.deleteDirectory(loaded.getDataFolder());
		
		return loaded;
	}
}
