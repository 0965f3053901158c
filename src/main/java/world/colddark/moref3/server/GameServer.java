/*
 * Platform-neutral server hooks: one installed implementation, stored in Inner by a platform's
 * setInstance, registers networking and lifecycle callbacks. getInstance throws until an
 * implementation is installed. addSubscriptionHandler ties a client-to-server payload type to a
 * constructor, so that each arriving payload goes to MoreF3Server.handleQuery, which builds a
 * SubscriptionHandler for the sending player.
 */
package world.colddark.moref3.server;

import io.netty.buffer.ByteBuf;

import java.util.function.Consumer;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import world.colddark.moref3.util.GameEnvironment;

public interface GameServer {
    class Inner {
        static GameServer instance = null;

        private Inner() {
        }
    }

    static GameServer getInstance() {
        if (Inner.instance == null)
            throw new IllegalStateException("GameServer has not been initialized?!");
        return Inner.instance;
    }

    /**
     * Bundles a payload type, its codec and the handler constructor so that register can pass them
     * to GameEnvironment as one play-phase client-to-server registration.
     */
    record HandlerSpec<Query extends CustomPacketPayload, Reply extends CustomPacketPayload>(
            CustomPacketPayload.Type<Query> type,
            StreamCodec<ByteBuf, Query> codec,
            SubscriptionHandlerConstructor<Query, Reply> constructor) {
        public void register() {
            GameEnvironment.getInstance().addPlayC2S(type, codec,
                    (payload, player) -> MoreF3Server.handleQuery(player, payload, constructor));
        }
    }

    @FunctionalInterface
    interface SubscriptionHandlerConstructor<T extends CustomPacketPayload, U extends CustomPacketPayload> {
        /**
         * Called once for each received query, with the sending player and the decoded payload.
         */
        SubscriptionHandler<T, U> construct(ServerPlayer player, T payload);
    }

    @FunctionalInterface
    interface ConfigHandler extends Consumer<ServerConfigurationPacketListener> {
    }

    @SuppressWarnings("unchecked")
    default <T extends CustomPacketPayload, U extends CustomPacketPayload> void addSubscriptionHandler(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? extends ByteBuf, T> codec,
            SubscriptionHandlerConstructor<T, U> constructor) {
        // The unchecked cast treats the codec's buffer type as plain ByteBuf, the type HandlerSpec
        // and GameEnvironment take.
        new HandlerSpec<>(type, (StreamCodec<ByteBuf, T>) codec, constructor).register();
    }

    /**
     * Reports whether the client on this configuration connection can receive payloads of the
     * given type.
     */
    boolean canSend(ServerConfigurationPacketListener packetListener, CustomPacketPayload.Type<?> type);

    void addConfigHandler(Identifier id, ConfigHandler handler);

    void addJoinHandler(Consumer<ServerPlayer> handler);

    void addLeaveHandler(Consumer<ServerPlayer> handler);

    void addShutdownHandler(Consumer<MinecraftServer> handler);

    void addTickHandler(Consumer<MinecraftServer> handler);
}
