/*
 * Main plugin class that holds the state the blockers read through the static instance(): the
 * config, the two normalised command sets, the ArgsWorkMode value and the command-block flag.
 * onEnable loads the config, registers the event listener, the optional ProtocolLib tab listener
 * and the command executor, then fills the sets. reload clears the sets, rereads the config,
 * replaces the tab listener and refills the sets, all while holding the plugin's monitor, which
 * the tab listener also locks.
 */
package block.main;

import block.main.blocker.CommandBlocker;
import block.main.blocker.TabCompletionBlocker;
import block.main.blocker.Utils;

import com.comphenix.protocol.ProtocolLibrary;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class handler extends JavaPlugin {
	/**
	 * Set in onEnable; instance() returns null before then.
	 */
	private static handler instance;
	public FileConfiguration config;
	public HashSet<String> blockedCmds = new HashSet<>(),
			onlyConsoleCmds = new HashSet<>();
	/**
	 * 0 compares only the command name, 1 keeps arguments and adds per-entry matching, 2 keeps
	 * arguments but needs an exact set hit.
	 */
	public int argsmode = 0;
	public boolean blockCmdBlock = false;

	@Override
	public void onEnable() {
		// Must come first, because the tab listener, the event listener and Utils.aliaseToFull all
		// reach state through instance().
		instance = this;
		loadConfig();
		getServer().getPluginManager().registerEvents(
				new CommandBlocker(), instance);
		blockTabCompletion();
		getCommand("blockcommand").setExecutor(new BlockCommandExecutor());
		// Entries pass through aliaseToFull, so their stored form depends on the argsmode that
		// loadConfig has just read.
		setBlockedCmds();
		setOnlyConsoleCmds();
		getLogger().log(Level.INFO, "BlockCommand by plugindev enabled");
	}

	@Override
	public void onDisable() {
		config = null;
		blockedCmds.clear();
		onlyConsoleCmds.clear();
		getLogger().log(Level.INFO, "BlockCommand by plugindev disabled");
	}

	@Override
	public void reloadConfig() {
		File configFile = new File(this.getDataFolder(), "config.yml");
		if (!configFile.exists())
			this.saveDefaultConfig();
		// Rereads the file from disk; getConfig then returns the fresh copy, so the config field
		// must be pointed at it again.
		super.reloadConfig();
		this.config = this.getConfig();
		argsmode = this.config.getInt("ArgsWorkMode");
		blockCmdBlock = this.config.getBoolean("BlockCommandBlock");
	}

	public static handler instance() {
		return instance;
	}

	public synchronized void reload() {
		getLogger().log(Level.INFO, "Reloading CommandBlocker");
		// Cleared first so that entries removed from the file do not linger after the refill.
		blockedCmds.clear();
		onlyConsoleCmds.clear();
		reloadConfig();
		if (Bukkit.getPluginManager().getPlugin("ProtocolLib") != null && Bukkit.getPluginManager().getPlugin("ProtocolLib").isEnabled())
			ProtocolLibrary.getProtocolManager().removePacketListeners(this);
		blockTabCompletion();
		setBlockedCmds();
		setOnlyConsoleCmds();
		getLogger().log(Level.INFO, "BlockCommand reloaded.");
	}

	private void blockTabCompletion() {
		// Reads the config field, so loadConfig or reloadConfig must have run before this.
		if (!config.getBoolean("BlockTabCompletion"))
			return;
		if (Bukkit.getPluginManager().getPlugin("ProtocolLib") != null)
			if (Bukkit.getPluginManager().getPlugin("ProtocolLib").isEnabled())
				new TabCompletionBlocker().blockTabComplete();
			else
				Bukkit.getConsoleSender()
						.sendMessage(
								String.format(
										"[%s] §cProtocolLib disabled! Tab completion blocking not enabled!",
										getDescription().getName()));
		else
			Bukkit.getConsoleSender()
					.sendMessage(
							String.format(
									"[%s] §cProtocolLib not fouded! Tab completion blocking not enabled!",
									getDescription().getName()));
	}

	private void loadConfig() {
		File configFile = new File(this.getDataFolder(), "config.yml");
		if (!configFile.exists())
			this.saveDefaultConfig();
		this.config = this.getConfig();
		argsmode = this.config.getInt("ArgsWorkMode");
		blockCmdBlock = this.config.getBoolean("BlockCommandBlock");
	}

	private void setBlockedCmds() {
		List<String> cmds = config.getStringList("allcommands.commands");
		// With no entries the log line is skipped and the set stays as the caller left it.
		if (cmds == null)
			return;
		if (cmds.isEmpty())
			return;
		getLogger().log(Level.INFO, cmds.size() + " command(s) founded for block");
		for (String s : cmds) {
			blockedCmds.add(Utils.aliaseToFull(s));
		}
	}

	private void setOnlyConsoleCmds() {
		List<String> cmds = config.getStringList("consoleonly.commands");
		if (cmds == null)
			return;
		if (cmds.isEmpty())
			return;
		// Each config entry is normalised before it is stored, so lookups compare like with like.
		getLogger().log(Level.INFO, cmds.size() + " command(s) founded for setting only consle acces");
		for (String s : cmds) {
			onlyConsoleCmds.add(Utils.aliaseToFull(s));
		}
	}

}
