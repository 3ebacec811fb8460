// Stand-in for Bukkit's CommandSender: an operator has every permission.
package org.bukkit.command;

public class CommandSender {
	public final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}
}
