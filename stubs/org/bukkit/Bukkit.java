// Stand-in for the Bukkit API (see README): static access to the one stand-in server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static final Server server = new Server();

	public static Server getServer()
	{
		return server;
	}

	/**
	 * The console prints what it is sent to standard output.
	 */
	public static CommandSender getConsoleSender()
	{
		return System.out::println;
	}

	public static Player getPlayer(UUID id)
	{
		return server.getPlayer(id);
	}

	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}
}
