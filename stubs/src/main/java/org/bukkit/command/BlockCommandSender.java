// Stand-in for Bukkit's BlockCommandSender: a command block.
package org.bukkit.command;

public class BlockCommandSender extends CommandSender {
	public BlockCommandSender() {
		super("block", true);
	}
}
