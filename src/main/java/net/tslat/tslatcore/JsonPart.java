/*
 * Models one chat component and renders it as a JSON object with text, colour, style flags, a
 * click event and a hover event whose text is itself built from nested JsonParts. The add methods
 * return this so calls can be chained, and print reads the collected state, calling print on each
 * hover part in turn.
 */
package net.tslat.tslatcore;

import java.util.ArrayList;
import java.util.HashSet;

import org.bukkit.ChatColor;

public class JsonPart
{
	private final StringBuilder builder = new StringBuilder();
	private String mainText;
	private ChatColor textColour;
	private HashSet<ChatColor> textFormats = new HashSet<ChatColor>();
    private ArrayList<JsonPart> hoverParts = new ArrayList<JsonPart>();
	private HoverAction hoverAction;
	private String clickValue = "";
	private ClickAction clickAction;
	
	public JsonPart(String s)
	{
		this.mainText = s;
	}
		
    public JsonPart addHoverText(JsonPart part)
    {
		hoverAction = HoverAction.show_text;
		hoverParts.add(part);
		
    	return this;
    }
    
    public JsonPart addClickAction(ClickAction action, String s)
    {
    	clickAction = action;
    	clickValue = s;
    	
    	return this;
    }
    
    public JsonPart addTextFormat(ChatColor format)
    {
    	// Style codes go into the set so several can apply at once, while any other ChatColor is
    	// taken as the colour and replaces the previous one.
    	switch (format)
    	{
			case MAGIC:
			case BOLD:
			case STRIKETHROUGH:
			case UNDERLINE:
			case ITALIC: textFormats.add(format);
				break;
			default: textColour = format;
				break;
    	}
    	
    	return this;
    }
    
	public String print()
	{
		// The builder is reused across calls, so it is cleared first; without this a second print
		// would repeat the earlier output.
		builder.setLength(0);
		builder.append("{\"text\":\""+mainText+"\"");
		
		if (textColour != null)
			builder.append(",\"color\":\""+textColour.name().toLowerCase()+"\"");
		
		if (!textFormats.isEmpty())
			builder.append(this.format());
		
		// The click event is written only when a click value has been set through addClickAction.
		if (!clickValue.equals(""))
		{
			builder.append(",\"clickEvent\":{\"action\":\""+clickAction.toString()+"\",\"value\":\""+clickValue+"\"}");
		}
		
		if (!hoverParts.isEmpty())
		{
			builder.append(",\"hoverEvent\":{\"action\":\""+hoverAction.toString()+"\",\"value\":{\"text\":\"\",\"extra\":["+hoverTextPartsBuild()+"]}}");
		}
		
		builder.append("}");
		
		return builder.toString();
	}
	
	
    /*
     * HELPER METHODS   
     */
    
	private String format()
	{
		String formats = "";
		
		for (ChatColor format : textFormats)
		{
			switch(format)
			{
				case MAGIC: formats += ",\"obfuscated\":true";
					break;
				case BOLD: formats += ",\"bold\":true";
					break;
				case STRIKETHROUGH: formats += ",\"strikethrough\":true";
					break;
				case UNDERLINE: formats += ",\"underlined\":true";
					break;
				case ITALIC: formats += ",\"italic\":true";
					break;
				default: break;
			}
		}
		
		return formats;
	}
	
	private String hoverTextPartsBuild()
	{
		StringBuilder build = new StringBuilder();
		
		for (JsonPart part : hoverParts)
		{
			build.append(","+part.print());
		}
		
		return build.toString().replaceFirst(",", "");
	}

	public static enum ClickAction
	{
		run_command,
		suggest_command,
		open_url,
		change_page;
	}
	
	public static enum HoverAction
	{
		show_text;
	}
}
