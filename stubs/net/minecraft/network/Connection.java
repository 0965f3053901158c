// Stand-in for Minecraft's Connection: one end of an in-memory link; packets wait at the other end until it ticks.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;

import standin.Payloads;

public class Connection {
    private final Queue<Packet<?>> waiting = new ArrayDeque<>();
    private final boolean clientSide;
    private Connection peer;
    private PacketListener packetListener;
    /** How many custom payloads this end has handled. */
    public int receivedPayloads;

    private Connection(boolean clientSide) {
        this.clientSide = clientSide;
    }

    /** A linked pair: the client's end, then the server's. */
    public static Connection[] pair() {
        Connection client = new Connection(true);
        Connection server = new Connection(false);
        client.peer = server;
        server.peer = client;
        return new Connection[]{client, server};
    }

    public PacketListener getPacketListener() {
        return packetListener;
    }

    public void setListener(PacketListener listener) {
        this.packetListener = listener;
    }

    /** Custom payloads are written and read back through the codec of this end's phase. */
    public void send(Packet<?> packet) {
        Payloads.Flow flow = Payloads.Flow.of(packetListener, !clientSide);
        Packet<?> sent = switch (packet) {
            case ClientboundCustomPayloadPacket custom -> new ClientboundCustomPayloadPacket(Payloads.transmit(flow, custom.payload()));
            case ServerboundCustomPayloadPacket custom -> new ServerboundCustomPayloadPacket(Payloads.transmit(flow, custom.payload()));
            default -> packet;
        };
        peer.waiting.add(sent);
    }

    /** Closes the link: nothing more is delivered, and the other end's listener hears of it. */
    public void disconnect() {
        waiting.clear();
        peer.waiting.clear();
        peer.packetListener.onDisconnect();
    }

    /** Hands the waiting packets to this end's listener, in the order they were sent. */
    @SuppressWarnings("unchecked")
    public void tick() {
        for (Packet<?> packet = waiting.poll(); packet != null; packet = waiting.poll()) {
            if (packet instanceof ClientboundCustomPayloadPacket || packet instanceof ServerboundCustomPayloadPacket) {
                receivedPayloads++;
            }
            ((Packet<PacketListener>) packet).handle(packetListener);
        }
    }
}
