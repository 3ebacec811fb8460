/*
 * Registers a ProtocolLib listener on incoming tab-complete packets and cancels those whose text
 * matches the console-only set, or the blocked set for players without BlockCommand.ignore.
 */
package block.main.blocker;

import block.main.handler;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

public class TabCompletionBlocker {

	public void blockTabComplete() {
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(handler.instance(), PacketType.Play.Client.TAB_COMPLETE) {
			
			@Override
			public void onPacketReceiving(PacketEvent e) {
				// Locks the same monitor as the synchronized reload, so matching does not run
				// while reload clears and refills the command sets.
				synchronized (handler.instance()) {
					String message = e.getPacket().getStrings().getValues().get(0);
					if(Utils.isOnlyConsoleCmd(message)) {
						e.setCancelled(true);
						return;
					}
					if (Utils.isBlockedCmd(message) && !(e.getPlayer().hasPermission("BlockCommand.ignore")))
						e.setCancelled(true);	
				}
			}
		});
	}
	
}
