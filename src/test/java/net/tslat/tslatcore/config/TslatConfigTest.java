/*
 * Exercises TslatYamlHandler and TslatBinHandler against the dependent plug-in's data folder,
 * which DependentPlugin.load empties before each test. YAML values are read with defaults, saved
 * and read again. Serialized .bin files are saved, loaded, listed, moved, deleted and extracted
 * from the classpath.
 */
package net.tslat.tslatcore.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import net.tslat.tslatcore.DependentPlugin;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TslatConfigTest
{
	private JavaPlugin plugin;
	
	@BeforeEach
	void loadPlugin() throws Exception
	{
		plugin = DependentPlugin.load();
	}
	
	@Test
	void yamlIsExtractedOnceThenReadAndSaved()
	{
		// Copies testconfig.yml from the classpath into the data folder and returns that file.
		File config = TslatYamlHandler.extractPluginConfig(plugin, "testconfig");
		
		assertTrue(TslatYamlHandler.getBool(plugin, config, "enabled", false));
		assertEquals(3, TslatYamlHandler.getInt(plugin, config, "count", 0));
		assertEquals(7, TslatYamlHandler.getInt(plugin, config, "missing", 7));
		assertEquals("tslat", TslatYamlHandler.getString(plugin, config, "name", ""));
		// The name key holds text, not a number, so the default comes back.
		assertEquals(1.5, TslatYamlHandler.getDouble(plugin, config, "name", 1.5));
		// Nested keys are flattened into dotted names.
		assertEquals(Map.of("a.b", 1, "c", "x"), TslatYamlHandler.getConfigSectionData(plugin, config, "section"));
		assertThrows(NullPointerException.class, () -> TslatYamlHandler.getConfigSectionData(plugin, config, "missing"));
		
		TslatYamlHandler.saveConfigValue(plugin, config, "section.a.b", 2);
		// Saving null removes the key, so the read below falls back to 0.
		TslatYamlHandler.saveConfigValue(plugin, config, "count", null);
		// A second extraction returns the same file without overwriting it, since the saved 2 is
		// still read afterwards.
		assertEquals(config, TslatYamlHandler.extractPluginConfig(plugin, "testconfig"));
		assertEquals(2, TslatYamlHandler.getInt(plugin, config, "section.a.b", 0));
		assertEquals(0, TslatYamlHandler.getInt(plugin, config, "count", 0));
		
		assertEquals(0, TslatYamlHandler.getFilesInDir(plugin, "data").length);
		assertNull(TslatYamlHandler.extractPluginConfig(plugin, "absent"));
		// Repeating the call for a missing resource still gives null.
		assertNull(TslatYamlHandler.extractPluginConfig(plugin, "absent"));
	}
	
	@Test
	void binsAreSavedLoadedMovedAndDeleted() throws Exception
	{
		// Bins live at the name plus .bin under the data folder, so the name form and the File
		// form reach the same file.
		File first = new File(plugin.getDataFolder(), "players/a.bin");
		
		TslatBinHandler.saveNewBin(plugin, "players/a", "alpha");
		assertEquals("alpha", TslatBinHandler.load(plugin, "players/a"));
		TslatBinHandler.saveBin(plugin, first, "beta");
		TslatBinHandler.saveNewBin(plugin, "players/b", 2);
		assertEquals("beta", TslatBinHandler.load(plugin, first));
		// Keys are the file names without .bin.
		assertEquals(Map.of("a", "beta", "b", 2), TslatBinHandler.loadAllInFolder(plugin, "players"));
		
		assertTrue(TslatBinHandler.moveFile(plugin, "players/a", "old/a"));
		// Moving again fails because the source is gone.
		assertFalse(TslatBinHandler.moveFile(plugin, "players/a", "old/a"));
		assertEquals("beta", TslatBinHandler.load(plugin, "old/a"));
		TslatBinHandler.deleteBin(plugin, "old/a");
		assertNull(TslatBinHandler.load(plugin, "old/a"));
		// A folder that does not exist gives an empty map.
		assertTrue(TslatBinHandler.loadAllInFolder(plugin, "none").isEmpty());
	}
	
	@Test
	void binIsExtractedFromTheJarOrNullWhenItHasNone() throws Exception
	{
		// The test writes the .bin onto its own classpath, beside testconfig.yml
		File resource = new File(new File(getClass().getResource("/testconfig.yml").toURI()).getParentFile(), "stored.bin");
		
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(resource)))
		{
			out.writeObject("stored");
		}
		
		assertEquals("stored", TslatBinHandler.load(plugin, TslatBinHandler.extractPluginBin(plugin, "stored")));
		assertNull(TslatBinHandler.extractPluginBin(plugin, "absent"));
		assertNull(TslatBinHandler.extractPluginBin(plugin, "absent"));
	}
}
