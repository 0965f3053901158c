/*
 * Fabric implementation of GameServer: each add method registers its callback straight on the
 * matching Fabric API event, so no handler lists are kept here and Fabric itself calls the
 * handlers. setInstance must run before GameServer.getInstance is first used, because that call
 * throws while nothing is installed.
 */
package world.colddark.moref3.server;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

public class FabricServer implements GameServer {
    public static void setInstance() {
        GameServer.Inner.instance = new FabricServer();
    }

    @Override
    public boolean canSend(ServerConfigurationPacketListener packetListener, CustomPacketPayload.Type<?> type) {
        // The cast means the listener must be the ServerConfigurationPacketListenerImpl class; any
        // other implementation of the interface would raise a ClassCastException here.
        return ServerConfigurationNetworking.canSend((ServerConfigurationPacketListenerImpl) packetListener, type);
    }

    @Override
    public void addConfigHandler(Identifier id, ConfigHandler handler) {
        // The id goes to the event's register call together with the listener, and the server
        // argument is dropped because ConfigHandler only takes the configuration listener.
        ServerConfigurationConnectionEvents.CONFIGURE.register(id, ((listener, server) -> handler.accept(listener)));
    }

    @Override
    public void addJoinHandler(Consumer<ServerPlayer> handler) {
        ServerPlayerEvents.JOIN.register(handler::accept);
    }

    @Override
    public void addLeaveHandler(Consumer<ServerPlayer> handler) {
        ServerPlayerEvents.LEAVE.register(handler::accept);
    }

    @Override
    public void addShutdownHandler(Consumer<MinecraftServer> handler) {
        ServerLifecycleEvents.SERVER_STOPPING.register(handler::accept);
    }

    @Override
    public void addTickHandler(Consumer<MinecraftServer> handler) {
        // END_SERVER_TICK fires after the work of each server tick, the same point as the
        // post-tick event used on NeoForge.
        ServerTickEvents.END_SERVER_TICK.register(handler::accept);
    }
}
