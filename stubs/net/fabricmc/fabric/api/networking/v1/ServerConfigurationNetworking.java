// Stand-in for Fabric API's ServerConfigurationNetworking: configuration receivers on the server, and what the client can receive.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

import standin.Payloads;

public final class ServerConfigurationNetworking {
    private ServerConfigurationNetworking() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, ConfigurationPacketHandler<T> handler) {
        Payloads.registerReceiver(Payloads.Flow.CONFIGURATION_TO_SERVER, type.id(),
                (payload, listener) -> handler.receive((T) payload, new Context((ServerConfigurationPacketListenerImpl) listener)));
    }

    public static boolean canSend(ServerConfigurationPacketListenerImpl listener, CustomPacketPayload.Type<?> type) {
        return listener.hasChannel(type);
    }

    @FunctionalInterface
    public interface ConfigurationPacketHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    /**
     * Holds only the handler; Fabric API's context also gives the server and a response sender.
     */
    public record Context(ServerConfigurationPacketListenerImpl networkHandler) {
    }
}
