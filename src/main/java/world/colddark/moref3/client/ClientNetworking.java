/*
 * Loader-neutral client packet registration, using the same Inner-holder pattern as ClientEvents.
 * Handlers are attached to configuration-phase or play-phase payloads, either by typed payload or
 * by raw identifier. The add variants also give the handler the configuration listener or the
 * client instance.
 */
package world.colddark.moref3.client;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ClientConfigurationPacketListener;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public interface ClientNetworking {
    class Inner {
        /**
         * Set by the setInstance of FabricClientNetworking or ForgeClientNetworking, and null
         * before that.
         */
        static ClientNetworking instance;

        private Inner() {
        }
    }

    static ClientNetworking getInstance() {
        return ClientNetworking.Inner.instance;
    }

    <T extends CustomPacketPayload> void registerConfigHandler(CustomPacketPayload.Type<T> type, Consumer<T> handler);

    /**
     * Keyed by a bare identifier, so the handler receives only the generic payload type.
     */
    void registerPlayHandler(Identifier id, Consumer<CustomPacketPayload> handler);

    <T extends CustomPacketPayload> void addConfigS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NotNull BiConsumer<T, ClientConfigurationPacketListener> handler);

    <T extends CustomPacketPayload> void addPlayS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NotNull BiConsumer<T, Minecraft> handler);
}
