/*
 * Answers a player's query for the energy of one block face. The constructor looks up the energy
 * handle once and prepares an empty reply for that position and side. Each run sends a reply,
 * filled with maximum, current energy, energy name and unit only when the handle reports energy
 * available. The result is true when there is no handle or the player is no longer looking at the
 * queried face, and false while the same face stays in view.
 */
package world.colddark.moref3.server.handler;

import java.util.Optional;

import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.server.level.ServerPlayer;

import world.colddark.moref3.network.c2s.BlockEnergyQueryC2S;
import world.colddark.moref3.network.s2c.BlockEnergyReplyS2C;
import world.colddark.moref3.server.BlockEnergyHandle;
import world.colddark.moref3.server.EnergyManager;
import world.colddark.moref3.server.SubscriptionHandler;
import world.colddark.moref3.util.BasicPreciseBlockFace;

public class BlockEnergyHandler extends SubscriptionHandler<BlockEnergyQueryC2S, BlockEnergyReplyS2C> {
    private final BlockEnergyReplyS2C baseReply;
    private final BlockEnergyHandle handle;

    public BlockEnergyHandler(ServerPlayer player, BlockEnergyQueryC2S query) {
        // The check comes before super, so no handler is built when no energy manager exists;
        // getInstance is only called after this check has passed.
        if (!EnergyManager.isAvailable()) {
            throw new IllegalStateException("BlockEnergyHandler should not be created if there is no EnergyManager available!");
        }
        super(player, query);
        // A missing handle is kept as null instead of an Optional; run tests for null on every
        // call.
        handle = EnergyManager.getInstance().getHandle(player.level(), query.pos(), query.side()).orElse(null);
        baseReply = new BlockEnergyReplyS2C(query.pos(), query.side());
    }

    @Override
    public boolean run() {
        // Starts from the empty reply on every run, so a face whose energy stops being available
        // is sent as empty again.
        BlockEnergyReplyS2C reply = baseReply;
        if (handle != null) {
            if (handle.energyAvailable())
                reply = reply.filled(handle.getEnergyMax(), handle.getEnergy(), handle.manager().getEnergyName(), handle.manager().getUnitAbbreviation());
        }

        player.connection.send(new ClientboundCustomPayloadPacket(reply));

        // Without a handle the empty reply above is the only thing sent, and the pick below is
        // skipped.
        if (handle == null) return true;

        Optional<BasicPreciseBlockFace> currentFace = BasicPreciseBlockFace.pickFrom(player);

        // Compares the queried position and side with a fresh pick; a miss, another block or
        // another side of the same block all give true.
        return currentFace.isEmpty() ||
                !query.pos().equals(currentFace.get().pos()) ||
                !query.side().equals(currentFace.get().side());
    }
}
