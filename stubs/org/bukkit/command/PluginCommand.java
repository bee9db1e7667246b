// Stand-in for the Bukkit API (see README): a plug-in's command, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command
{
	private CommandExecutor executor;

	public PluginCommand(String name, String usage)
	{
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	/**
	 * When the executor answers false (or there is none), the sender gets the usage.
	 */
	public boolean execute(CommandSender sender, String label, String[] args)
	{
		if (executor != null && executor.onCommand(sender, this, label, args))
			return true;

		// Bukkit would replace <command> with the label here.
		if (usage != null)
			sender.sendMessage(usage);

		return false;
	}
}
