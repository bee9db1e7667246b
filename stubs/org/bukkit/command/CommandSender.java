// Stand-in for the Bukkit API (see README): whoever sends a command and reads its answers.
package org.bukkit.command;

/**
 * Only sendMessage here, unlike Bukkit's, so a lambda can be a sender.
 */
public interface CommandSender
{
	void sendMessage(String message);
}
