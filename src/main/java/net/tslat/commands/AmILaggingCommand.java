/*
 * Answers the amilagging command by reading the tick rate over the last 100 ticks from TickCounter
 * and telling the sender whether the lag is more likely theirs or the server's. The same executor
 * also replies to a command named plugins with a fixed one-entry list, and returns false for any
 * other command name.
 */
package net.tslat.commands;

import net.tslat.tslatcore.TickCounter;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AmILaggingCommand implements CommandExecutor
{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("amilagging")) 
		{       
	        // A first argument of ? or help prints the usage line instead of running the lag
	        // check.
	        if (args.length > 0 && (args[0].equalsIgnoreCase("?") || args[0].equalsIgnoreCase("help")))
            {
                sender.sendMessage(ChatColor.GRAY+"/amilagging - Check to see if it's you lagging or the server");
                
                return true;
            }
                    
	        double tps = TickCounter.getTPS();                  
	                    
	        // Twenty ticks per second is full speed, so a rate of 18 gets the middle message and
	        // 12 gets the last.
	        if(tps > 19.5)
	        {
	                sender.sendMessage(ChatColor.GOLD + "The server is running pretty well. You might be lagging!");
	        }
	        else if(tps > 15)
	        {
	                sender.sendMessage(ChatColor.GOLD + "The server isn't running too good, it's probably not you lagging");
	        }
	        else
	        {
	                sender.sendMessage(ChatColor.GOLD + "Don't worry, the server is definitely lagging right now.");
	        }
	        
	        return true;
		}
		
		if (cmd.getName().equalsIgnoreCase("Plugins"))
		{
			sender.sendMessage("Plugins: "+"(1): "+ChatColor.GREEN+"TslatWillKillYou");
			
			return true;
		}
		
		return false; 
	}
}
