/*
 * Records the wall-clock time of each run in a 600-slot ring buffer, indexed by run count modulo
 * 600, so getTPS can divide a window of ticks by the time it spanned.
 */
package net.tslat.tslatcore;

public class TickCounter implements Runnable
{

	public static int count = 0;
	public static long[] tps = new long[600];	
    
	@Override
	public void run()
	{	
	     tps[count % tps.length] = System.currentTimeMillis();
	     
	     count++;
	}
	
	public static long getElapsed(int tickID) 
	{
        long time = tps[tickID % tps.length];
         
        return System.currentTimeMillis() - time;
    }

    public static double getTPS(int ticks)
    {
        // Not enough ticks recorded yet to measure over this window
        if (count <= ticks)
        {
                return 20;
        }
          
        // This is the slot of the tick recorded ticks steps before the latest one. With count 250
        // and ticks 100 it is slot 149, and 5000 ms elapsed gives 100 / 5.0 = 20.
        int target = (count - 1 - ticks) % tps.length;
        long elapsed = System.currentTimeMillis() - tps[target];
          
        return ticks / (elapsed / 1000.0d);
    }
    
    public static double getTPS()
    {
    	return getTPS(100);
    }
}
