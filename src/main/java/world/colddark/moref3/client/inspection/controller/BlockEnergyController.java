/*
 * Keeps an energy reading for the block face the camera entity is aimed at. Each refresh picks the
 * current face. When the face changes, it marks the state as waiting and sends one query for it.
 * receivePayload stores a matching reply as Success. The getters read that stored reply, so
 * callers check getAvailable before calling them.
 */
package world.colddark.moref3.client.inspection.controller;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import world.colddark.moref3.client.inspection.InspectionController;
import world.colddark.moref3.network.QueryState;
import world.colddark.moref3.network.c2s.BlockEnergyQueryC2S;
import world.colddark.moref3.network.s2c.BlockEnergyReplyS2C;
import world.colddark.moref3.util.BasicBlockFace;

public class BlockEnergyController implements InspectionController {

	/**
	 * Null whenever the camera entity is aimed at no face; receivePayload then discards every
	 * reply.
	 */
	private BasicBlockFace currentFace;

	private QueryState<BlockEnergyReplyS2C> latestReply = new QueryState.None<>();

	public QueryState<BlockEnergyReplyS2C> getLatestReply() {
		return latestReply;
	}

	@Override
	public void refresh(final Minecraft game) {
		final Optional<BasicBlockFace> newFace = BasicBlockFace.pickFrom(Objects.requireNonNull(game.getCameraEntity()));

		// Leaving the block clears both fields, so aiming at the same face again later counts as a
		// change and sends a fresh query.
		if (newFace.isEmpty()) {
			latestReply = new QueryState.None<>();
			currentFace = null;
			return;
		}

		// Comparing against a null currentFace is false, so the first face picked always sends a
		// query. A face that stays targeted is not queried again, so a stored Success stays until
		// the face changes.
		if (!newFace.get().equals(currentFace)) {
			currentFace = newFace.get();
			latestReply = new QueryState.Waiting<>();

			Objects.requireNonNull(game.getConnection()).send(new ServerboundCustomPayloadPacket(
					new BlockEnergyQueryC2S(currentFace.pos(), currentFace.side())
			));
		}
	}

	@Override
	public List<Identifier> getHandledPayloads() {
		return List.of(BlockEnergyReplyS2C.IDENTIFIER);
	}

	@Override
	public void receivePayload(final CustomPacketPayload payload) {
		if (!payload.type().id().equals(BlockEnergyReplyS2C.IDENTIFIER)) {
			throw new IllegalStateException("Payload with ID '%s' should not be routed here!".formatted(payload.type()));
		}

		final BlockEnergyReplyS2C reply = (BlockEnergyReplyS2C) payload;
		// A late reply for a face the player has since turned away from does not overwrite the
		// state of the current query. For example, a reply for the north side arrives after the
		// player turns to the east side and is dropped.
		if (currentFace == null || !currentFace.equals(BasicBlockFace.of(reply))) {
			return;
		}

		latestReply = new QueryState.Success<>(reply);
	}

	/**
	 * True only for a stored reply whose hasEnergy flag is set. Waiting and None give false.
	 */
	public boolean getAvailable() {
		if (latestReply instanceof QueryState.Success<BlockEnergyReplyS2C> success) {
			return success.value().hasEnergy();
		} else {
			return false;
		}
	}

	/**
	 * Each getter throws unless a reply is stored. A reply without energy decodes with null
	 * fields, so getMax and getNow would fail to unbox them; check getAvailable first.
	 */
	public String getSystemName() {
		if (latestReply instanceof QueryState.Success<BlockEnergyReplyS2C>(final BlockEnergyReplyS2C value)) {
			return value.systemName();
		} else throw new IllegalStateException("getSystemName called without checking availability!");
	}

	public String getAbbreviation() {
		if (latestReply instanceof QueryState.Success<BlockEnergyReplyS2C>(final BlockEnergyReplyS2C value)) {
			return value.systemAbbreviation();
		} else throw new IllegalStateException("getAbbreviation called without checking availability!");
	}

	public int getMax() {
		if (latestReply instanceof QueryState.Success<BlockEnergyReplyS2C>(final BlockEnergyReplyS2C value)) {
			return value.energyMax();
		} else throw new IllegalStateException("getMax called without checking availability!");
	}

	public int getNow() {
		if (latestReply instanceof QueryState.Success<BlockEnergyReplyS2C>(final BlockEnergyReplyS2C value)) {
			return value.energyNow();
		} else throw new IllegalStateException("getNow called without checking availability!");
	}
}
