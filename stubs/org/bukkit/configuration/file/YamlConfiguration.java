// Stand-in for the Bukkit API (see README): reads a YAML file through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	private YamlConfiguration(Map<String, Object> map)
	{
		super(map);
	}

	/**
	 * A missing, unreadable or empty file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file)
	{
		try (Reader reader = new FileReader(file))
		{
			// Bad YAML throws here; Bukkit logs it instead.
			Map<String, Object> map = new Yaml().load(reader);

			if (map != null)
				return new YamlConfiguration(map);
		}
		catch (IOException e) {}

		return new YamlConfiguration(new LinkedHashMap<String, Object>());
	}
}
