// Stand-in for the Bukkit API (see README): a command as its plugin.yml declares it.
package org.bukkit.command;

public class Command
{
	private final String name;
	protected final String usage;

	public Command(String name, String usage)
	{
		this.name = name;
		this.usage = usage;
	}

	public String getName()
	{
		return name;
	}
}
