/*
 * Loads TslatCore with a dependent plug-in and checks four things: the tick counter runs on the
 * scheduler, amilagging answers by TPS band, registered executors and usage replies work, and the
 * log helpers prefix the caller's name. Every reply to the shared sender lands in answers, so each
 * test asserts on the whole list.
 */
package net.tslat.tslatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.tslat.commands.AmILaggingCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class TslatCoreTest
{
	private final List<String> answers = new ArrayList<String>();
	private final CommandSender sender = answers::add;
	
	@Test
	void startRegistersAmILaggingAndTicksTickCounter() throws Exception
	{
		DependentPlugin.load();
		// TickCounter.count is static and keeps rising across tests, so the test compares against
		// the value read after loading.
		int count = TickCounter.count;
		
		for (int i = 0; i < 3; i++)
			Bukkit.getScheduler().tick();
		
		// The counting task runs once per scheduler tick.
		assertEquals(count + 3, TickCounter.count);
		Bukkit.getServer().dispatchCommand(sender, "amilagging");
		assertEquals(1, answers.size());
	}
	
	@Test
	void amILaggingAnswersByTpsBandAndGivesHelp() throws Exception
	{
		DependentPlugin.load();
		TickCounter.count = 101;
		
		// 100 ticks over 5, 6 and 10 seconds: 20, 16.7 and 10 TPS
		for (long elapsed : new long[] {5000, 6000, 10000})
		{
			// At count 101, looking 100 ticks back reads slot 0, so stamping that slot sets the
			// elapsed time behind each reply.
			TickCounter.tps[0] = System.currentTimeMillis() - elapsed;
			Bukkit.getServer().dispatchCommand(sender, "amilagging");
		}
		
		Bukkit.getServer().dispatchCommand(sender, "amilagging help");
		// Both help words, and any case of the command name, give the grey usage line.
		Bukkit.getServer().dispatchCommand(sender, "AmILagging ?");
		assertEquals(List.of(ChatColor.GOLD + "The server is running pretty well. You might be lagging!",
			ChatColor.GOLD + "The server isn't running too good, it's probably not you lagging",
			ChatColor.GOLD + "Don't worry, the server is definitely lagging right now.",
			ChatColor.GRAY + "/amilagging - Check to see if it's you lagging or the server",
			ChatColor.GRAY + "/amilagging - Check to see if it's you lagging or the server"), answers);
	}
	
	@Test
	void tpsReadsTheStampTicksBeforeTheLatestAndIs20UntilThen()
	{
		TickCounter.count = 100;
		// When the count equals the number of ticks asked for, there is no older stamp, and the
		// result is 20.
		assertEquals(20, TickCounter.getTPS(100));
		
		// Count 700 with 100 ticks reads slot 599
		TickCounter.count = 700;
		TickCounter.tps[599] = System.currentTimeMillis() - 10000;
		assertEquals(10, TickCounter.getTPS(), 0.1);
		assertEquals(10000, TickCounter.getElapsed(1199), 100);
	}
	
	@Test
	void registeredExecutorsAnswerTheirDeclaredCommands() throws Exception
	{
		JavaPlugin plugin = DependentPlugin.load();
		
		TslatCore.registerCommand(plugin, "Plugins", new AmILaggingCommand());
		// The executor records the command name and argument count, so "dep a b" gives "dep2".
		// Because it returns false, the command also sends its usage.
		TslatCore.registerCommand(plugin, "dep", (sender, cmd, label, args) -> answers.add(cmd.getName() + args.length) && false);
		// A name that plugin.yml does not declare has no PluginCommand, so registering it throws.
		assertThrows(NullPointerException.class, () -> TslatCore.registerCommand(plugin, "undeclared", new AmILaggingCommand()));
		
		Bukkit.getServer().dispatchCommand(sender, "plugins");
		Bukkit.getServer().dispatchCommand(sender, "dep a b");
		assertEquals(List.of("Plugins: (1): " + ChatColor.GREEN + "TslatWillKillYou", "dep2", "/dep"), answers);
	}
	
	@Test
	void logLinesCarryTheCallersPrefixAtTheirLevel() throws Exception
	{
		JavaPlugin plugin = DependentPlugin.load();
		List<String> lines = new ArrayList<String>();
		Handler handler = new Handler()
		{
			public void publish(LogRecord record)
			{
				lines.add(record.getLevel() + " " + record.getMessage());
			}
			
			public void flush() {}
			
			public void close() {}
		};
		
		Logger.getLogger("TslatCore").addHandler(handler);
		TslatCore.logInfo(plugin, "a");
		TslatCore.logWarn(plugin, "b");
		TslatCore.logSevere(plugin, "c");
		// Logger handlers are global, so this one is removed before later code logs.
		Logger.getLogger("TslatCore").removeHandler(handler);
		
		// Warnings get a yellow prefix and then a reset, severe lines make both prefix and message
		// red, and info lines carry no colour.
		assertEquals(List.of("INFO [Dependent] a", "WARNING \u00a7e[Dependent] \u00a7rb", "SEVERE \u00a7c[Dependent] \u00a7cc"), lines);
	}
}
