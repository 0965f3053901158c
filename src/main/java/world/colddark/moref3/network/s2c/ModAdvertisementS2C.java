/*
 * Server-to-client payload that carries a list of environment features, encoded with the feature
 * list codec.
 */
package world.colddark.moref3.network.s2c;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.jspecify.annotations.NonNull;

import world.colddark.moref3.MoreF3;
import world.colddark.moref3.util.EnvironmentFeature;

public record ModAdvertisementS2C(List<EnvironmentFeature> features) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<ModAdvertisementS2C> PAYLOAD_TYPE = new Type<>(MoreF3.id("mod_advertisement"));

	public static final StreamCodec<FriendlyByteBuf, ModAdvertisementS2C> STREAM_CODEC = StreamCodec.composite(
			EnvironmentFeature.LIST_CODEC, ModAdvertisementS2C::features,
			ModAdvertisementS2C::new
	);

	/**
	 * List.copyOf makes an unmodifiable copy, so later changes to the caller's list do not reach
	 * the payload. A null list or a null element throws NullPointerException. Decoding also goes
	 * through this constructor.
	 */
	public ModAdvertisementS2C {
		features = List.copyOf(features);
	}

	@Override
	public CustomPacketPayload.@NonNull Type<? extends CustomPacketPayload> type() {
		return PAYLOAD_TYPE;
	}
}
