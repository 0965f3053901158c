/*
 * Client-to-server payload that asks about one side of one block position.
 */
package world.colddark.moref3.network.c2s;

import io.netty.buffer.ByteBuf;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

import world.colddark.moref3.MoreF3;
import world.colddark.moref3.util.BlockFace;

public record BlockEnergyQueryC2S(BlockPos pos, Direction side) implements CustomPacketPayload, BlockFace {

	/**
	 * Identifier.tryBuild gives null for an invalid identifier. requireNonNull would then fail
	 * while the class initializes.
	 */
	public static final CustomPacketPayload.Type<BlockEnergyQueryC2S> PAYLOAD_TYPE = new Type<>(
			Objects.requireNonNull(Identifier.tryBuild(MoreF3.MOD_ID, "block_energy_query"))
	);

	/**
	 * The codec encodes the position first and then the side, and decodes in that same order into
	 * the canonical constructor.
	 */
	public static final StreamCodec<ByteBuf, BlockEnergyQueryC2S> STREAM_CODEC = StreamCodec.composite(
			BlockPos.STREAM_CODEC, BlockEnergyQueryC2S::pos,
			Direction.STREAM_CODEC, BlockEnergyQueryC2S::side,
			BlockEnergyQueryC2S::new
	);

	@Override
	public CustomPacketPayload.@NonNull Type<? extends CustomPacketPayload> type() {
		return PAYLOAD_TYPE;
	}
}
