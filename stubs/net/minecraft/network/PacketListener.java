// Stand-in for Minecraft's PacketListener: what handles a connection's packets in its current phase.
package net.minecraft.network;

public interface PacketListener {
    /** The other end has closed the connection. */
    default void onDisconnect() {
    }
}
