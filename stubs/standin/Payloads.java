// Stand-in for the payload registries of the game and both loaders: codecs and receivers by flow and id.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.PacketListener;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ClientConfigurationPacketListener;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.resources.Identifier;

public final class Payloads {
    private Payloads() {
    }

    public enum Flow {
        CONFIGURATION_TO_CLIENT, CONFIGURATION_TO_SERVER, PLAY_TO_CLIENT, PLAY_TO_SERVER;

        /** The flow of a payload sent or received by the listener's side, in the listener's phase. */
        public static Flow of(PacketListener listener, boolean toClient) {
            boolean play = !(listener instanceof ClientConfigurationPacketListener || listener instanceof ServerConfigurationPacketListener);
            return values()[(play ? 2 : 0) + (toClient ? 0 : 1)];
        }
    }

    private record Key(Flow flow, Identifier id) {
    }

    private static final Map<Key, StreamCodec<? super FriendlyByteBuf, ?>> CODECS = new HashMap<>();
    private static final Map<Key, BiConsumer<CustomPacketPayload, PacketListener>> RECEIVERS = new HashMap<>();

    public static void registerCodec(Flow flow, CustomPacketPayload.Type<?> type, StreamCodec<? super FriendlyByteBuf, ?> codec) {
        CODECS.put(new Key(flow, type.id()), codec);
    }

    public static void registerReceiver(Flow flow, Identifier id, BiConsumer<CustomPacketPayload, PacketListener> receiver) {
        RECEIVERS.put(new Key(flow, id), receiver);
    }

    /** Whether the receiving side has a receiver for the id, which is what it announces when it connects. */
    public static boolean canReceive(Flow flow, Identifier id) {
        return RECEIVERS.containsKey(new Key(flow, id));
    }

    /** Writes the payload with its registered codec and reads it back, as the other end of a link does. */
    @SuppressWarnings("unchecked")
    public static CustomPacketPayload transmit(Flow flow, CustomPacketPayload payload) {
        var codec = (StreamCodec<FriendlyByteBuf, CustomPacketPayload>) CODECS.get(new Key(flow, payload.type().id()));
        if (codec == null) {
            throw new IllegalStateException("No codec registered for " + payload.type().id() + " in " + flow);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        codec.encode(buffer, payload);
        return codec.decode(buffer);
    }

    /** Hands a payload to its receiver; one with no receiver is dropped, as the game drops unknown channels. */
    public static void receive(Flow flow, PacketListener listener, CustomPacketPayload payload) {
        BiConsumer<CustomPacketPayload, PacketListener> receiver = RECEIVERS.get(new Key(flow, payload.type().id()));
        if (receiver != null) {
            receiver.accept(payload, listener);
        }
    }
}
