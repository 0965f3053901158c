// Stand-in for Minecraft's ServerData: the server the client joined.
package net.minecraft.client.multiplayer;

public record ServerData(String name, String ip) {
}
