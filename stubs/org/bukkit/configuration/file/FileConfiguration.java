// Stand-in for the Bukkit API (none is served here): a plug-in's config.yml, nested by the dotted paths, with defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private String header;
	private boolean copyDefaults;

	public class Options {
		public Options header(String value) {
			header = value;
			return this;
		}

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	/**
	 * Unlike Bukkit's YamlConfiguration.loadConfiguration, which logs a load error and returns an
	 * empty configuration, this stub lets YAML parse errors and IOExceptions propagate.
	 */
	public static FileConfiguration load(File file) {
		FileConfiguration config = new FileConfiguration();
		try {
			if (file.exists()) {
				Map<String, Object> loaded = new Yaml().load(Files.readString(file.toPath()));
				if (loaded != null)
					config.values.putAll(loaded);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}

	public void save(File file) {
		if (copyDefaults)
			for (Map.Entry<String, Object> e : defaults.entrySet())
				if (find(e.getKey()) == null)
					set(e.getKey(), e.getValue());
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = header == null ? "" : "# " + header.replace("\n", "\n# ") + "\n";
		try {
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), text + new Yaml(dumper).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Options options() {
		return new Options();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public String getString(String path) {
		Object value = find(path);
		if (value == null)
			value = defaults.get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path, int def) {
		Object value = find(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = values;
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		section.put(keys[keys.length - 1], value);
	}

	private Object find(String path) {
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}
}
