// Bukkit API stand-in: a YAML file's keys over bundled defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults;
	private final Map<String, Object> values;
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		try (Reader reader = file.exists() ? Files.newBufferedReader(file.toPath()) : new StringReader("{}")) {
			values = new Yaml().load(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	// With true, save() adds the defaults that the file lacks.
	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	private Object get(String key) {
		// Keys are flat here; Bukkit reads dots in a key as nested sections.
		return values.containsKey(key) ? values.get(key) : defaults.get(key);
	}

	public String getString(String key) {
		return (String) get(key);
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String key) {
		// A missing key gives null here, where Bukkit returns an empty list.
		return (List<String>) get(key);
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	public void save() {
		Map<String, Object> saved = copyDefaults ? new LinkedHashMap<>(defaults) : new LinkedHashMap<>();
		saved.putAll(values);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml().dump(saved, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
