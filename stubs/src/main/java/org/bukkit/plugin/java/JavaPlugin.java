// Stand-in for Bukkit's JavaPlugin, also its own description.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Map<String, Object> description;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public void enable(Map<String, Object> description, File pluginsFolder) {
		this.description = description;
		dataFolder = new File(pluginsFolder, getName());
		enabled = true;
		onEnable();
	}

	public void disable() {
		onDisable();
		// Bukkit clears the flag before onDisable runs, whereas here it is cleared after.
		enabled = false;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Returns the plugin itself; Bukkit returns a separate PluginDescriptionFile.
	 */
	public JavaPlugin getDescription() {
		return this;
	}

	public String getName() {
		return (String) description.get("name");
	}

	public String getVersion() {
		return (String) description.get("version");
	}

	public List<String> getAuthors() {
		return (List<String>) description.get("authors");
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Bukkit getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return Bukkit.getPluginCommand(name);
	}

	public Logger getLogger() {
		return Logger.getLogger(getName());
	}

	/**
	 * If the file already exists, this throws; Bukkit leaves the file alone.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		dataFolder.mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}
}
