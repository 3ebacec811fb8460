/*
 * Normalises typed commands and tests them against the plugin's blocked and console-only sets.
 * aliaseToFull lowercases the input, strips a leading slash, maps an alias to its plugin command's
 * name and keeps or drops the arguments by ArgsWorkMode. Both checks look for an exact set entry
 * first and, only in mode 1, fall back to per-entry matching.
 */
package block.main.blocker;

import block.main.handler;

import org.bukkit.Bukkit;

public class Utils {

	public static boolean isBlockedCmd(String label) {
		// Set entries were normalised by aliaseToFull at load, so in mode 0 "/Foo bar" becomes
		// "foo" and hits an entry "foo".
		if(handler.instance().blockedCmds.contains(aliaseToFull(label))) return true;
		else if(handler.instance().argsmode == 1) {
			for (String s : handler.instance().blockedCmds) {
				// An entry without a space must equal the whole input, so "foo" does not match
				// "foo bar"; an entry with a space matches as a prefix, so "foo bar" also matches
				// "foo bar baz".
				if (s.indexOf(' ') == -1) {
					if (aliaseToFull(label).equalsIgnoreCase(s)) {
						return true;
					}
				} else if (aliaseToFull(label).startsWith(s.toLowerCase())) {
					return true;
				}

			}
			return false;
		}
		return false;
	}
	
	/**
	 * Same matching as isBlockedCmd, run against the console-only set.
	 */
	public static boolean isOnlyConsoleCmd(String label) {
		if(handler.instance().onlyConsoleCmds.contains(aliaseToFull(label))) return true;
		else if(handler.instance().argsmode == 1) {
			for (String s : handler.instance().onlyConsoleCmds) {
				if (s.indexOf(' ') == -1) {
					if (aliaseToFull(label).equalsIgnoreCase(s)) {
						return true;
					}
				} else if (aliaseToFull(label).startsWith(s.toLowerCase())) {
					return true;
				}

			}
			return false;
		}
		return false;
	}
	
	// Resolves an alias to its plugin command name; args modes 1 and 2 keep the arguments
	public static String aliaseToFull(String label) {
		label = label.toLowerCase();
		String[] all = label.split(" ");
		label = all[0];
		if(label.startsWith("/")) label = label.substring(1);
		// Only commands registered by plugins resolve here; other names stay as typed.
		if(Bukkit.getPluginCommand(label)!=null) {
			label = Bukkit.getPluginCommand(label).getName();
		}
		if(handler.instance().argsmode == 2 || handler.instance().argsmode == 1) {
			for (int i=1; i<all.length; i++) label+=" "+all[i];
			return label;
		} else return label;
	}

}
