/*
 * Fabric implementation of client networking. Each method immediately registers a global receiver
 * with Fabric's configuration or play networking API. That receiver adapts Fabric's
 * payload-plus-context callback to the shared handler shape. The config variants use the
 * configuration API and the play variants use the play API, so a handler only fires for payloads
 * arriving in its phase.
 */
package world.colddark.moref3.client;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ClientConfigurationPacketListener;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class FabricClientNetworking implements ClientNetworking {
    /**
     * Package-private, so it can only be installed from this package, as ClientEntryFabric does.
     */
    static void setInstance() {
        ClientNetworking.Inner.instance = new FabricClientNetworking();
    }

    @Override
    public <T extends CustomPacketPayload> void registerConfigHandler(CustomPacketPayload.Type<T> type, Consumer<T> handler) {
        // The Fabric context is discarded, so the handler receives only the decoded payload.
        ClientConfigurationNetworking.registerGlobalReceiver(type, (payload, context) -> {
            handler.accept(payload);
        });
    }

    @Override
    public void registerPlayHandler(Identifier id, Consumer<CustomPacketPayload> handler) {
        // A Type is built from the bare id, so the receiver can be registered without naming a
        // payload class.
        ClientPlayNetworking.registerGlobalReceiver(new CustomPacketPayload.Type<>(id), (payload, context) -> {
            handler.accept(payload);
        });
    }

    @Override
    public <T extends CustomPacketPayload> void addConfigS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NotNull BiConsumer<T, ClientConfigurationPacketListener> handler) {
        ClientConfigurationNetworking.registerGlobalReceiver(type, (payload, context) -> {
            // Hands the handler the configuration-phase packet listener taken from Fabric's
            // context.
            handler.accept(payload, context.packetListener());
        });
    }

    @Override
    public <T extends CustomPacketPayload> void addPlayS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NotNull BiConsumer<T, Minecraft> handler) {
        ClientPlayNetworking.registerGlobalReceiver(type, (payload, context) -> {
            // Hands the handler the client instance taken from Fabric's context.
            handler.accept(payload, context.client());
        });
    }
}
