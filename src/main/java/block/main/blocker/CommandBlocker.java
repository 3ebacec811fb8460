/*
 * Cancels player commands and command-block commands that Utils matches against the console-only
 * and blocked sets, and sends players the configured refusal message.
 */
package block.main.blocker;

import block.main.handler;

import org.bukkit.command.BlockCommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;

public class CommandBlocker implements Listener {

	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		// Console-only is checked first and has no permission bypass, so even a player with
		// BlockCommand.ignore is refused.
		if(Utils.isOnlyConsoleCmd(e.getMessage())) {
			e.getPlayer().sendMessage(handler.instance().config.getString("consoleonly.message").replace("&", "§"));
			e.setCancelled(true);
			return;
		}
		if(Utils.isBlockedCmd(e.getMessage()) && !(e.getPlayer().hasPermission("BlockCommand.ignore"))) {
			e.getPlayer().sendMessage(handler.instance().config.getString("allcommands.message").replace("&", "§"));
			e.setCancelled(true);
		}
		
	}
	
	@EventHandler
	public void onBlockCommand(ServerCommandEvent e) {
		// ServerCommandEvent also fires for console input, so only BlockCommandSender sources are
		// filtered, and only while BlockCommandBlock is set.
		if(!handler.instance().blockCmdBlock) return;
		if(e.getSender() instanceof BlockCommandSender && (Utils.isOnlyConsoleCmd(e.getCommand()) || Utils.isBlockedCmd(e.getCommand()))) e.setCancelled(true);
	}
	
}
