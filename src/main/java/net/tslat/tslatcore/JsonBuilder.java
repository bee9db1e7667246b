/*
 * Collects JsonPart components and joins them into the array body of a tellraw command, which is
 * run from the console to show formatted chat to one player.
 */
package net.tslat.tslatcore;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class JsonBuilder
{
	private ArrayList<JsonPart> parts = new ArrayList<JsonPart>();
	
	// Empty constructor
	public JsonBuilder() {}
	
	public JsonBuilder(JsonPart part)
	{
		this.parts.add(part);
	}
	
	public void add(JsonPart part)
	{
		parts.add(part);
	}
	
    public String toString()
    {
    	if (this.parts.isEmpty())
    		return null;
    	
        StringBuilder builder = new StringBuilder();
       
       for (JsonPart part : parts)
       {                 
           // Each part gets a leading separator, so parts A and B give ", A, B", and the
           // replaceFirst below drops the first comma to leave " A, B".
           builder.append(", " + part.print());
       } 
       
        return builder.toString().replaceFirst(",", "");      
    } 
    
    public void sendToPlayer(Player pl)
    {    	
    	if (!parts.isEmpty())
	    	Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "tellraw "+pl.getName()+" [\"\", "+toString()+"]");
    }
    
    public boolean sendToPlayer(UUID uuid)
    {
    	// Returns false both when there are no parts and when no online player has this UUID.
    	if (parts.isEmpty())
    		return false;
    	
    	Player p = Bukkit.getPlayer(uuid);
    	
    	if (p != null)
    	{
    		sendToPlayer(p);
    		
    		return true;
    	}
    	
    	return false;
    }
}
