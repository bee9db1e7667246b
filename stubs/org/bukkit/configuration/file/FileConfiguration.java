// Stand-in for the Bukkit API (see README): a configuration that saves itself as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection
{
	public FileConfiguration(Map<String, Object> map)
	{
		super(map);
	}

	public void save(File file) throws IOException
	{
		// Parent folders are not created here, unlike Bukkit.
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(map));
	}
}
