// Stand-in for Minecraft's ServerboundCustomPayloadPacket.
package net.minecraft.network.protocol.common;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerCommonPacketListenerImpl;

public record ServerboundCustomPayloadPacket(CustomPacketPayload payload) implements Packet<ServerCommonPacketListenerImpl> {
    @Override
    public void handle(ServerCommonPacketListenerImpl listener) {
        listener.handleCustomPayload(this);
    }
}
