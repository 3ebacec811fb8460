// Stand-in for Bukkit's Cancellable, which ProtocolLib's signatures name.
package org.bukkit.event;

public interface Cancellable {
}
