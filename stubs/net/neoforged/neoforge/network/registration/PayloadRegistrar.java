// Stand-in for NeoForge's PayloadRegistrar: codecs, and the server's handlers, by phase and direction.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import standin.Payloads;

public class PayloadRegistrar {
    /** Clients lacking a channel are never refused here, so an optional registrar is the same registrar. */
    public PayloadRegistrar optional() {
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar configurationToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec) {
        Payloads.registerCodec(Payloads.Flow.CONFIGURATION_TO_CLIENT, type, codec);
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec) {
        Payloads.registerCodec(Payloads.Flow.PLAY_TO_CLIENT, type, codec);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar configurationToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        Payloads.registerCodec(Payloads.Flow.CONFIGURATION_TO_SERVER, type, codec);
        Payloads.registerReceiver(Payloads.Flow.CONFIGURATION_TO_SERVER, type.id(),
                (payload, listener) -> handler.handle((T) payload, new IPayloadContext(listener, null)));
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        Payloads.registerCodec(Payloads.Flow.PLAY_TO_SERVER, type, codec);
        Payloads.registerReceiver(Payloads.Flow.PLAY_TO_SERVER, type.id(),
                (payload, listener) -> handler.handle((T) payload, new IPayloadContext(listener, ((ServerGamePacketListenerImpl) listener).player)));
        return this;
    }
}
