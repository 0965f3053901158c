/*
 * Wires up the server side once a GameServer is installed. It registers the block energy query
 * handler and a configuration hook that queues the advertisement task for clients able to receive
 * it. Leave, shutdown and tick hooks drive the shared SubscriptionManager. All subscription state
 * lives in MANAGER, which is ticked every server tick, cleared for one player when that player
 * leaves, and emptied entirely on shutdown.
 */
package world.colddark.moref3.server;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

import world.colddark.moref3.network.c2s.BlockEnergyQueryC2S;
import world.colddark.moref3.network.s2c.ModAdvertisementS2C;
import world.colddark.moref3.server.addons.ConfigListenerMethods;
import world.colddark.moref3.server.handler.BlockEnergyHandler;
import world.colddark.moref3.server.tasks.AdvertisementTask;

public class MoreF3Server {
    private MoreF3Server() {
    }

    public static final SubscriptionManager MANAGER = new SubscriptionManager();

    public static void setup() {
        // GameServer.getInstance throws if no platform server is installed yet, so setup has to
        // run after a setInstance call.
        GameServer server = GameServer.getInstance();

        server.addSubscriptionHandler(
                BlockEnergyQueryC2S.PAYLOAD_TYPE,
                BlockEnergyQueryC2S.STREAM_CODEC,
                BlockEnergyHandler::new);

        server.addConfigHandler(
                AdvertisementTask.ID,
                listener -> {
                    // Only clients that registered the advertisement payload get the task. The
                    // cast requires the listener to also implement ConfigListenerMethods.
                    if (server.canSend(listener, ModAdvertisementS2C.PAYLOAD_TYPE)) {
                        ((ConfigListenerMethods) listener).f3AddTask(new AdvertisementTask(listener));
                    }
                });

        server.addLeaveHandler(MoreF3Server::onLeave);

        server.addShutdownHandler((minecraftServer -> onShutdown()));

        server.addTickHandler(minecraftServer -> MANAGER.tickHandlers());
    }

    public static void onShutdown() {
        MANAGER.removeAllHandlers();
    }

    public static void onLeave(ServerPlayer player) {
        MANAGER.removePlayer(player);
    }

    public static <Q extends CustomPacketPayload> void handleQuery(
            ServerPlayer player, Q payload, GameServer.SubscriptionHandlerConstructor<Q, ?> constructor) {
        // Every query builds a new handler; the manager runs it once right away and keeps it only
        // if it is not yet finished.
        MANAGER.putHandler(player, constructor.construct(player, payload));
    }
}
