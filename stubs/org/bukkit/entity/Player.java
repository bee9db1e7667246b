// Stand-in for the Bukkit API (see README): a player on the stand-in server, who reads messages on
// standard output.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
	private final String name;
	private final UUID id;

	public Player(String name, UUID id)
	{
		this.name = name;
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public UUID getUniqueId()
	{
		return id;
	}

	@Override
	public void sendMessage(String message)
	{
		System.out.println("[to " + name + "] " + message);
	}
}
