// Stand-in for the Bukkit API (see README): tasks run by the server's tick thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	private final List<Task> tasks = new ArrayList<Task>();
	private long currentTick = 0;

	/**
	 * Runs the task after delay ticks, then every period ticks. Returns the task's id.
	 */
	public synchronized int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period)
	{
		tasks.add(new Task(task, currentTick + delay, Math.max(period, 1)));

		return tasks.size();
	}

	/**
	 * One server tick: runs each task that is due.
	 */
	public synchronized void tick()
	{
		currentTick++;

		for (int i = 0; i < tasks.size(); i++)
		{
			Task task = tasks.get(i);

			if (task.next <= currentTick)
			{
				task.next += task.period;
				task.runnable.run();
			}
		}
	}

	private static class Task
	{
		final Runnable runnable;
		long next;
		final long period;

		Task(Runnable runnable, long next, long period)
		{
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
