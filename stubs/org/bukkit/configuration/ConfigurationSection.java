// Stand-in for the Bukkit API (see README): values of a YAML map, addressed by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSection
{
	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map)
	{
		this.map = map;
	}

	private Object get(String path)
	{
		Object value = map;

		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;

		return value;
	}

	public boolean getBoolean(String path, boolean def)
	{
		return get(path) instanceof Boolean value ? value : def;
	}

	public int getInt(String path, int def)
	{
		return get(path) instanceof Number value ? value.intValue() : def;
	}

	public double getDouble(String path, double def)
	{
		return get(path) instanceof Number value ? value.doubleValue() : def;
	}

	public String getString(String path, String def)
	{
		Object value = get(path);

		return value == null || value instanceof Map ? def : value.toString();
	}

	/**
	 * Null when the path holds no section.
	 */
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path)
	{
		return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
	}

	/**
	 * When deep, the values of nested sections come under dotted keys such as "a.b".
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getValues(boolean deep)
	{
		Map<String, Object> values = new LinkedHashMap<String, Object>();

		// Deep values here hold only leaf entries. Bukkit's getValues(true) also lists each nested
		// section under its own path, such as "a" beside "a.b".
		map.forEach((key, value) ->
		{
			if (deep && value instanceof Map<?, ?> nested)
				new ConfigurationSection((Map<String, Object>) nested).getValues(true).forEach((subKey, subValue) -> values.put(key + "." + subKey, subValue));
			else
				values.put(String.valueOf(key), value);
		});

		return values;
	}

	/**
	 * Null removes the key.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		Map<String, Object> section = map;
		String[] keys = path.split("\\.");

		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(section.get(keys[i]) instanceof Map))
				section.put(keys[i], new LinkedHashMap<String, Object>());

			section = (Map<String, Object>) section.get(keys[i]);
		}

		if (value == null)
			section.remove(keys[keys.length - 1]);
		else
			section.put(keys[keys.length - 1], value);
	}
}
