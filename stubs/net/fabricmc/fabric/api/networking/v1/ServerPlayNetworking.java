// Stand-in for Fabric API's ServerPlayNetworking: receivers of play payloads on the server.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import standin.Payloads;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        Payloads.registerReceiver(Payloads.Flow.PLAY_TO_SERVER, type.id(),
                (payload, listener) -> handler.receive((T) payload, new Context(((ServerGamePacketListenerImpl) listener).player)));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /**
     * Holds only the player; Fabric API's context also gives the server and a response sender.
     */
    public record Context(ServerPlayer player) {
    }
}
