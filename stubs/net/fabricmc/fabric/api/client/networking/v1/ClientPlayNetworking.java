// Stand-in for Fabric API's ClientPlayNetworking: receivers of play payloads on the client.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import standin.Payloads;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /**
     * This stub returns nothing, unlike Fabric API's boolean, and its Context offers only the
     * client, without the player or response sender.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        Payloads.registerReceiver(Payloads.Flow.PLAY_TO_CLIENT, type.id(),
                (payload, listener) -> handler.receive((T) payload, new Context(Minecraft.getInstance())));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(Minecraft client) {
    }
}
