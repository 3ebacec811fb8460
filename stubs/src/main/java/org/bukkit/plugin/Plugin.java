// Stand-in for Bukkit's Plugin, which ProtocolLib's signatures name.
package org.bukkit.plugin;

public interface Plugin {
}
