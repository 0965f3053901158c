// Stand-in for Minecraft's ClientCommonPacketListenerImpl: what the client's configuration and play listeners share.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;

import standin.Payloads;

public abstract class ClientCommonPacketListenerImpl implements PacketListener {
    protected final Minecraft minecraft;
    protected final Connection connection;

    protected ClientCommonPacketListenerImpl(Minecraft minecraft, Connection connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void send(Packet<?> packet) {
        connection.send(packet);
    }

    /** Every custom payload the client receives, in either phase, passes here on its way to the loaders' receivers. */
    public void handleCustomPayload(ClientboundCustomPayloadPacket packet) {
        Payloads.receive(Payloads.Flow.of(this, true), this, packet.payload());
    }
}
