// Stand-in for Bukkit, the server and its plugin manager.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.BlockCommandSender;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static Bukkit server;
	private final Map<String, Command> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	public Bukkit(File pluginsFolder) throws ReflectiveOperationException {
		server = this;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> yml = (Map<String, Map<String, Object>>) description.get("commands");
		for (String name : yml.keySet()) {
			commands.put(name, new Command(name, (String) yml.get(name).get("usage")));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.enable(description, pluginsFolder);
	}

	public static Bukkit getServer() {
		return server;
	}

	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager.
	 */
	public static Bukkit getPluginManager() {
		return server;
	}

	/**
	 * Builds a new operator sender on each call; Bukkit returns one shared console sender.
	 */
	public static CommandSender getConsoleSender() {
		return new CommandSender("CONSOLE", true);
	}

	public static Command getPluginCommand(String name) {
		return server.commands.get(name);
	}

	/**
	 * Knows only the one plugin named in plugin.yml, so any other name gives null.
	 */
	public JavaPlugin getPlugin(String name) {
		return name.equals(plugin.getName()) ? plugin : null;
	}

	/**
	 * The plugin argument is ignored here; Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void run(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ", 2);
		if (words.length < 2)
			return;
		String text = words[1].replaceFirst("^/", "");
		CommandSender sender = words[0].equals("console") ? getConsoleSender() : words[0].equals("block") ? new BlockCommandSender()
				: new Player(words[0].replaceFirst("^op:", ""), words[0].startsWith("op:"));
		ServerCommandEvent event = sender instanceof Player ? new PlayerCommandPreprocessEvent((Player) sender, "/" + text)
				: new ServerCommandEvent(sender, text);
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
					method.invoke(listener, event);
		if (event.isCancelled())
			return;
		String[] args = text.split(" ");
		Command command = commands.get(args[0].toLowerCase());
		if (command == null)
			System.out.println(sender.name + " ran /" + text);
		else
			command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
	}

	public static void main(String[] args) throws Exception {
		Bukkit server = new Bukkit(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			server.run(in.nextLine());
		server.plugin.disable();
	}
}
