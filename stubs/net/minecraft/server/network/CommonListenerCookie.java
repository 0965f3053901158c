// Stand-in for Minecraft's CommonListenerCookie: who is connecting.
package net.minecraft.server.network;

public record CommonListenerCookie(String playerName) {
}
