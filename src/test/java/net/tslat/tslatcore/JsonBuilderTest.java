/*
 * Checks that JsonPart prints chat JSON for text, colour, format, click and hover, and that
 * JsonBuilder joins its parts and sends them as one tellraw to a player who is online.
 */
package net.tslat.tslatcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class JsonBuilderTest
{
	@Test
	void partPrintsColourFormatClickAndHover()
	{
		JsonPart part = new JsonPart("Hi").addTextFormat(ChatColor.GOLD).addTextFormat(ChatColor.BOLD)
			.addClickAction(JsonPart.ClickAction.run_command, "/amilagging").addHoverText(new JsonPart("tip"));
		// Keys come in the order text, color, format flags, clickEvent, hoverEvent, and the hover
		// text is wrapped in an empty-text part that holds the tip under extra.
		String json = "{\"text\":\"Hi\",\"color\":\"gold\",\"bold\":true,\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/amilagging\"},"
			+ "\"hoverEvent\":{\"action\":\"show_text\",\"value\":{\"text\":\"\",\"extra\":[{\"text\":\"tip\"}]}}}";
		
		assertEquals(json, part.print());
		assertEquals(json, part.print());
		// A click action with an empty value is left out of the JSON.
		assertEquals("{\"text\":\"a\"}", new JsonPart("a").addClickAction(JsonPart.ClickAction.open_url, "").print());
	}
	
	@Test
	void builderSendsTellrawToOnlinePlayersOnly()
	{
		List<String> received = new ArrayList<String>();
		Player player = new Player("Steve", UUID.randomUUID())
		{
			public void sendMessage(String message)
			{
				received.add(message);
			}
		};
		JsonBuilder builder = new JsonBuilder(new JsonPart("a"));
		
		builder.add(new JsonPart("b").addTextFormat(ChatColor.GREEN));
		Bukkit.getServer().addPlayer(player);
		
		// Each part is printed after a space, and the parts are joined by commas.
		assertEquals(" {\"text\":\"a\"}, {\"text\":\"b\",\"color\":\"green\"}", builder.toString());
		assertTrue(builder.sendToPlayer(player.getUniqueId()));
		assertFalse(builder.sendToPlayer(UUID.randomUUID()));
		assertFalse(new JsonBuilder().sendToPlayer(player.getUniqueId()));
		// Only the first send reaches the player, because the other two sends fail. The message is
		// the part list inside a JSON array after an empty string, which gives the two spaces.
		assertEquals(List.of("[\"\",  {\"text\":\"a\"}, {\"text\":\"b\",\"color\":\"green\"}]"), received);
	}
}
