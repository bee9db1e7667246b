// Stand-in for the Bukkit API (see README): the chat colour and format codes that the plug-in names.
package org.bukkit;

/**
 * Bukkit's ChatColor has every colour; this stub only these.
 */
public enum ChatColor
{
	GOLD('6'),
	GRAY('7'),
	GREEN('a'),
	RED('c'),
	YELLOW('e'),
	MAGIC('k'),
	BOLD('l'),
	STRIKETHROUGH('m'),
	UNDERLINE('n'),
	ITALIC('o'),
	RESET('r');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
