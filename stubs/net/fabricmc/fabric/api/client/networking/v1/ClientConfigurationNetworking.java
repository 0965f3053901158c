// Stand-in for Fabric API's ClientConfigurationNetworking: receivers of configuration payloads on the client.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ClientConfigurationPacketListener;

import standin.Payloads;

public final class ClientConfigurationNetworking {
    private ClientConfigurationNetworking() {
    }

    /**
     * This stub returns nothing, whereas Fabric API returns a boolean telling whether the receiver
     * was registered.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, ConfigurationPayloadHandler<T> handler) {
        Payloads.registerReceiver(Payloads.Flow.CONFIGURATION_TO_CLIENT, type.id(),
                (payload, listener) -> handler.receive((T) payload, new Context((ClientConfigurationPacketListener) listener)));
    }

    @FunctionalInterface
    public interface ConfigurationPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(ClientConfigurationPacketListener packetListener) {
    }
}
