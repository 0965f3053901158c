/*
 * NeoForge implementation of GameServer. NeoForge delivers events to the static SubscribeEvent
 * methods found through the EventBusSubscriber annotation, so each add method only appends to a
 * per-kind list on the installed instance. Each static run method fetches that instance and calls
 * every stored handler in the order it was added. setInstance must be called before these events
 * fire, since the run methods reach the lists only through the installed instance.
 */
package world.colddark.moref3.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;

import world.colddark.moref3.MoreF3;

@EventBusSubscriber(modid = MoreF3.MOD_ID)
public class ForgeGameServer implements GameServer {
    public static void setInstance() {
        GameServer.Inner.instance = new ForgeGameServer();
    }

    private static ForgeGameServer getInstance() {
        // The cast expects the installed GameServer to be this class.
        return (ForgeGameServer) GameServer.Inner.instance;
    }

    @Override
    public boolean canSend(ServerConfigurationPacketListener packetListener, CustomPacketPayload.Type<?> type) {
        // This version asks the listener itself whether the client registered the payload's
        // channel, where the Fabric version goes through the networking API.
        return packetListener.hasChannel(type);
    }

    // Config Handler

    public final List<ConfigHandler> configHandlers = new ArrayList<>();

    @Override
    public void addConfigHandler(Identifier id, ConfigHandler handler) {
        // The id is not kept; config handlers run in the order they were added.
        this.configHandlers.add(handler);
    }

    @SubscribeEvent
    public static void runConfigHandlers(RegisterConfigurationTasksEvent event) {
        // Runs while configuration tasks are being registered for a connection, passing that
        // connection's listener to every handler.
        getInstance().configHandlers.forEach(handler -> handler.accept(event.getListener()));
    }

    // Join Handler

    public final List<Consumer<ServerPlayer>> joinHandlers = new ArrayList<>();

    @Override
    public void addJoinHandler(Consumer<ServerPlayer> handler) {
        this.joinHandlers.add(handler);
    }

    @SubscribeEvent
    public static void runJoinHandlers(PlayerEvent.PlayerLoggedInEvent event) {
        // The cast to ServerPlayer relies on this event being raised on the server for server-side
        // players.
        getInstance().joinHandlers.forEach(handler -> handler.accept((ServerPlayer) event.getEntity()));
    }

    // Leave Handler

    public final List<Consumer<ServerPlayer>> leaveHandlers = new ArrayList<>();

    @Override
    public void addLeaveHandler(Consumer<ServerPlayer> handler) {
        this.leaveHandlers.add(handler);
    }

    @SubscribeEvent
    public static void runLeaveHandlers(PlayerEvent.PlayerLoggedOutEvent event) {
        getInstance().leaveHandlers.forEach(handler -> handler.accept((ServerPlayer) event.getEntity()));
    }

    // Shutdown Handler

    public final List<Consumer<MinecraftServer>> shutdownHandlers = new ArrayList<>();

    @Override
    public void addShutdownHandler(Consumer<MinecraftServer> handler) {
        this.shutdownHandlers.add(handler);
    }

    @SubscribeEvent
    public static void runShutdownHandlers(ServerStoppingEvent event) {
        getInstance().shutdownHandlers.forEach(handler -> handler.accept(event.getServer()));
    }

    // Tick Handler

    public final List<Consumer<MinecraftServer>> tickHandlers = new ArrayList<>();

    @Override
    public void addTickHandler(Consumer<MinecraftServer> handler) {
        this.tickHandlers.add(handler);
    }

    @SubscribeEvent
    public static void runTickHandlers(ServerTickEvent.Post event) {
        // Post fires after each server tick, so tick handlers see that tick's finished state.
        getInstance().tickHandlers.forEach(handler -> handler.accept(event.getServer()));
    }
}
