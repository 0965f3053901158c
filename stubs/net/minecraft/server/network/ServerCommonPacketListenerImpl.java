// Stand-in for Minecraft's ServerCommonPacketListenerImpl: what the server's configuration and play listeners share.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.server.MinecraftServer;

import standin.Payloads;

public abstract class ServerCommonPacketListenerImpl implements PacketListener {
    protected final MinecraftServer server;
    protected final Connection connection;
    protected final CommonListenerCookie cookie;

    public ServerCommonPacketListenerImpl(MinecraftServer server, Connection connection, CommonListenerCookie cookie) {
        this.server = server;
        this.connection = connection;
        this.cookie = cookie;
    }

    public void send(Packet<?> packet) {
        connection.send(packet);
    }

    public void handleCustomPayload(ServerboundCustomPayloadPacket packet) {
        // Every payload goes to Payloads.receive here; vanilla Minecraft's own handler does
        // nothing with a custom payload.
        Payloads.receive(Payloads.Flow.of(this, false), this, packet.payload());
    }
}
