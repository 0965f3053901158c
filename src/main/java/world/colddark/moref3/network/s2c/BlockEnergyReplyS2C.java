/*
 * Server-to-client answer to a block energy query. It echoes the queried position and side so that
 * the client can match the reply to its query.
 */
package world.colddark.moref3.network.s2c;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

import world.colddark.moref3.MoreF3;
import world.colddark.moref3.util.BlockFace;

public record BlockEnergyReplyS2C(
		@NonNull BlockPos pos,
		@NonNull Direction side,
		@NonNull Boolean hasEnergy,
		Integer energyMax,
		Integer energyNow,
		String systemName,
		String systemAbbreviation
) implements CustomPacketPayload, BlockFace {

	public static final Identifier IDENTIFIER = MoreF3.id("block_energy_reply_s2c");

	public static final CustomPacketPayload.Type<BlockEnergyReplyS2C> PAYLOAD_TYPE = new Type<>(IDENTIFIER);

	public static final StreamCodec<FriendlyByteBuf, BlockEnergyReplyS2C> STREAM_CODEC = StreamCodec.of(
			(buf, payload) -> encode(buf, payload),
			buf -> decode(buf)
	);

	/**
	 * Builds the no-energy reply. hasEnergy is false, so encode writes only the position, the side
	 * and the flag.
	 */
	public BlockEnergyReplyS2C(final BlockPos pos, final Direction side) {
		this(pos, side, false, null, null, null, null);
	}

	/**
	 * Keeps this reply's position and side and sets hasEnergy to true, so all four values are then
	 * written.
	 */
	public BlockEnergyReplyS2C filled(final Integer energyMax, final Integer energyNow, final String systemName, final String systemAbbreviation) {
		return new BlockEnergyReplyS2C(pos, side, true, energyMax, energyNow, systemName, systemAbbreviation);
	}

	/**
	 * When hasEnergy is true, the four value fields must be set. writeInt unboxes the Integer
	 * fields, so a null value there throws.
	 */
	static void encode(final FriendlyByteBuf out, final BlockEnergyReplyS2C payload) {
		out.writeBlockPos(payload.pos);
		out.writeEnum(payload.side);

		out.writeBoolean(payload.hasEnergy());
		if (payload.hasEnergy()) {
			out.writeInt(payload.energyMax);
			out.writeInt(payload.energyNow);
			out.writeUtf(payload.systemName);
			out.writeUtf(payload.systemAbbreviation);
		}
	}

	/**
	 * Java evaluates arguments left to right, so the reads happen in the same order as the writes:
	 * max, then now, then name, then abbreviation. A reply without energy reads none of them and
	 * leaves the fields null.
	 */
	static BlockEnergyReplyS2C decode(final FriendlyByteBuf in) {
		final BlockPos pos = in.readBlockPos();
		final Direction side = in.readEnum(Direction.class);

		final boolean hasEnergy = in.readBoolean();
		return new BlockEnergyReplyS2C(
				pos,
				side,
				hasEnergy,
				hasEnergy ? in.readInt() : null,
				hasEnergy ? in.readInt() : null,
				hasEnergy ? in.readUtf() : null,
				hasEnergy ? in.readUtf() : null
		);
	}

	@Override
	public CustomPacketPayload.@NonNull Type<? extends CustomPacketPayload> type() {
		return PAYLOAD_TYPE;
	}
}
