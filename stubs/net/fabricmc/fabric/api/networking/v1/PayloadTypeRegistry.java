// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, by phase and direction.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import standin.Payloads;

public final class PayloadTypeRegistry {
    private final Payloads.Flow flow;

    private PayloadTypeRegistry(Payloads.Flow flow) {
        this.flow = flow;
    }

    public static PayloadTypeRegistry configurationC2S() {
        return new PayloadTypeRegistry(Payloads.Flow.CONFIGURATION_TO_SERVER);
    }

    public static PayloadTypeRegistry configurationS2C() {
        return new PayloadTypeRegistry(Payloads.Flow.CONFIGURATION_TO_CLIENT);
    }

    public static PayloadTypeRegistry playC2S() {
        return new PayloadTypeRegistry(Payloads.Flow.PLAY_TO_SERVER);
    }

    public static PayloadTypeRegistry playS2C() {
        return new PayloadTypeRegistry(Payloads.Flow.PLAY_TO_CLIENT);
    }

    /**
     * Returns nothing here, while Fabric API's register hands back the type together with its
     * codec.
     */
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec) {
        Payloads.registerCodec(flow, type, codec);
    }
}
