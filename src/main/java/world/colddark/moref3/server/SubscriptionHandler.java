/*
 * Base for one player's ongoing query: it captures the player, the player's pose at creation and
 * the query payload. run is called once when the handler is added and then every tick, and it
 * returns true when the handler is finished and should be dropped.
 */
package world.colddark.moref3.server;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import world.colddark.moref3.util.EntityPose;

public abstract class SubscriptionHandler<Q extends CustomPacketPayload, R extends CustomPacketPayload> {
    protected final ServerPlayer player;
    protected final EntityPose pose;
    protected final Q query;

    public abstract boolean run();

    protected SubscriptionHandler(ServerPlayer player, Q query) {
        this.player = player;
        this.pose = EntityPose.of(player);
        this.query = query;
    }

    ServerPlayer getAttachedPlayer() {
        return this.player;
    }
}
