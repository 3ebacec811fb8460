/*
 * Handles the plugin's own command: with no arguments it prints the plugin's name, version and
 * first listed author when PrintInfo is on, and with the single argument reload it checks the
 * blockcommand.reload permission before calling the main plugin's reload and sending the
 * configured reply.
 */
package block.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BlockCommandExecutor implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// With no arguments and PrintInfo off, control falls through to return false, so Bukkit
		// shows the command's usage text.
		if (args.length == 0 && handler.instance().config.getBoolean("PrintInfo")) {
			sender.sendMessage("§c"
					+ Bukkit.getServer().getPluginManager()
							.getPlugin("BlockCommand").getDescription()
							.getName()
					+ " §rversion §a"
					+ Bukkit.getServer().getPluginManager()
							.getPlugin("BlockCommand").getDescription()
							.getVersion()
					+ " §rby §6"
					+ Bukkit.getServer().getPluginManager()
							.getPlugin("BlockCommand").getDescription()
							.getAuthors().get(0));
			return true;
		}
		if (args.length == 1) {
			if (args[0].equalsIgnoreCase("reload")) {
				if (!(sender.hasPermission("blockcommand.reload"))) {
					// Config messages use & for colour codes, which are swapped for the section
					// sign the client reads as formatting.
					sender.sendMessage(handler.instance().config
							.getString("NoPermission").replace("&", "§"));
					return true;
				}
				handler.instance().reload();
				sender.sendMessage(handler.instance().config
						.getString("ReloadMessage").replace("&", "§"));
				return true;
			}
		}
		return false;
	}

}
