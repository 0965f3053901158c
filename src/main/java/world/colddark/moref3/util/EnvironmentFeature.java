/*
 * Lists features a game environment can offer, with codecs that send a single feature or a list of
 * them over the network.
 */
package world.colddark.moref3.util;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public enum EnvironmentFeature {
    ENERGY;

    /**
     * A feature is written as its ordinal in a varint, so ENERGY goes out as 0. Reordering or
     * inserting constants changes the wire format, and an out-of-range index on read throws.
     */
    public final static StreamCodec<FriendlyByteBuf, EnvironmentFeature> STREAM_CODEC = StreamCodec.of(
            (output, value) -> output.writeVarInt(value.ordinal()), input -> EnvironmentFeature.values()[input.readVarInt()]
    );
    public static final StreamCodec<FriendlyByteBuf, List<EnvironmentFeature>> LIST_CODEC =
            STREAM_CODEC.apply(ByteBufCodecs.list());

}
