/*
 * Copies a default YAML file out of the plugin jar into the data folder, then reads or writes
 * single values in it through Bukkit's YamlConfiguration. Each getter and saveConfigValue loads
 * the file again from disk, so the next read sees a value written by saveConfigValue without any
 * cache to refresh.
 */
package net.tslat.tslatcore.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import net.tslat.tslatcore.TslatCore;

import org.apache.commons.io.IOUtils;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class TslatYamlHandler
{
	/*
	 * Extract Yml config from jar into the plugin's data folder if it isn't there yet
	 */
	public static File extractPluginConfig(Plugin plugin, String configName) 
	{		
		File configFolder = plugin.getDataFolder();
		
		InputStream stream = null;
	    OutputStream outStream = null;
	    
		try 
		{	
			File configFile = new File(configFolder, configName + ".yml");
			
			// Creating the parent folders lets names with subfolders, such as sub/config, land in
			// a nested path.
			if(!configFile.getParentFile().exists())
				configFile.getParentFile().mkdirs();
			
			// An existing file is never overwritten here, so edits made to it on the server are
			// kept.
			if (!configFile.exists()) 
			{
				// Resource paths inside a jar use forward slashes, so backslashes in the name are
				// converted first.
				stream = plugin.getClass().getResourceAsStream("/" + configName.replace("\\", "/") + ".yml");
				
				if (stream == null)
					throw new FileNotFoundException("/" + configName + ".yml is not in the jar");
				
				byte[] buffer = new byte[4096];
				
				outStream = new FileOutputStream(configFile);
				
				int readBytes;
				                
				// read returns -1 at the end of the stream, which ends the copy, and each pass
				// writes only the bytes just read.
				while ((readBytes = stream.read(buffer)) > 0)
				{
					outStream.write(buffer, 0, readBytes);
				}
				
				stream.close();
				outStream.close();
				
				return configFile;
			}
			else
			{
				return configFile;
			}
		} 
		catch (Exception e) 
		{	 		
			// On any failure both streams are closed quietly and the method falls through to
			// return null.
			IOUtils.closeQuietly(stream, outStream);
			TslatCore.logWarn(plugin, "Unable to extract default config, skipping.");
			TslatCore.logWarn(plugin, "--");
			e.printStackTrace();
		}	
		
		return null;
	}
	
	/*
	 * CONFIG VALUE LOADING METHODS
	 */
	public static boolean getBool(Plugin plugin, File configFile, String valueName, Boolean def)
	{
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile); 
		return config.getBoolean(valueName, def);
	}
	
	public static Integer getInt(Plugin plugin, File configFile, String valueName, int def)
	{
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile); 
		return config.getInt(valueName, def);
	}
	
	public static String getString(Plugin plugin, File configFile, String valueName, String def)
	{
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile); 
		return config.getString(valueName, def);
	}
	
	public static Double getDouble(Plugin plugin, File configFile, String valueName, Double def)
	{
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile); 
		return config.getDouble(valueName, def);
	}
	
	public static Map<String, Object> getConfigSectionData(Plugin plugin, File configFile, String sectionName)
	{
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		// Passing true returns nested keys as full dotted paths, for example a.b for key b under
		// section a.
		return config.getConfigurationSection(sectionName).getValues(true);
	}
	
	public static void saveConfigValue(Plugin plugin, File configFile, String valueName, Object value)
	{
		FileConfiguration config = YamlConfiguration.loadConfiguration(configFile); 
		// The file is loaded first so that the other values are kept, because save writes out the
		// whole configuration.
		config.set(valueName, value);
		
		try
		{
			config.save(configFile);
		}
		catch (IOException e)
		{
			TslatCore.logWarn(plugin, "Error saving to "+configFile.getName());
			e.printStackTrace();
		}
	}
	
	
	/*
	 * GET ALL FILES IN A FOLDER
	 */
	public static File[] getFilesInDir(Plugin plugin, String subDir)
	{
		File dir = new File(plugin.getDataFolder(), subDir);
		
		if (!dir.exists())
			dir.mkdirs();
		
		// A folder created just above is empty, so in that case the caller gets an empty array.
		return dir.listFiles();
	}
}
