/*
 * Plugin entry point that registers the amilagging executor and starts TickCounter on every server
 * tick. It also offers static helpers to bind a command to an executor and to log under a given
 * plugin's name through this plugin's logger.
 */
package net.tslat.tslatcore;

import java.util.logging.Logger;

import net.tslat.commands.AmILaggingCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class TslatCore extends JavaPlugin
{	
	private static Logger logger;
	
	@Override
	public void onEnable()
	{
		// The log helpers use this static logger, so they work only after onEnable has run.
		logger = this.getLogger();
		
		registerCommand(this, "amilagging", new AmILaggingCommand());
		// A delay of 0 and a period of 1 run the counter on the main thread once per tick, which
		// is what getTPS measures.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new TickCounter(), 0, 1);
	}
	
	
	/*
	 * PUBLIC HELPER METHODS 
	 */
	public static void registerCommand(JavaPlugin plugin, String name, CommandExecutor executor)
	{
		plugin.getCommand(name).setExecutor(executor);
	}
	
	public static void logInfo(Plugin plugin, String message)
	{
		logger.info("["+plugin.getName()+"] "+message);
	}
	
	public static void logWarn(Plugin plugin, String message)
	{
		logger.warning(ChatColor.YELLOW +"["+plugin.getName()+"] "+ChatColor.RESET+ message);
	}
	
	public static void logSevere(Plugin plugin, String message)
	{
		logger.severe(ChatColor.RED+"["+plugin.getName()+"] "+ChatColor.RED+ message);
	}
}
