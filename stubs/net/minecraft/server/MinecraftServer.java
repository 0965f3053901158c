// Stand-in for Minecraft's dedicated server: one level, the players and their connections, commands, ticks and the loaders' server events.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private static final Vec3 SPAWN = new Vec3(0.5, 64.5, 0.5);

    private final Map<BlockPos, Object> blocks = new HashMap<>();
    private final ServerLevel level = new ServerLevel(blocks);
    private final List<Connection> connections = new ArrayList<>();
    /** What {@code trigger <objective>} answers after the echo, by objective, as a datapack's function would. */
    public final Map<String, Component> triggerAnswers = new HashMap<>();

    public ServerLevel overworld() {
        return level;
    }

    /** A client has connected: its configuration phase begins. */
    public void startConfiguration(Connection connection, String playerName) {
        connections.add(connection);
        ServerConfigurationPacketListenerImpl listener = new ServerConfigurationPacketListenerImpl(this, connection, new CommonListenerCookie(playerName));
        connection.setListener(listener);
        listener.startConfiguration();
    }

    /** A player whose client nobody drives, such as another person on the server. */
    public ServerPlayer join(String name) {
        return placeNewPlayer(Connection.pair()[1], new CommonListenerCookie(name));
    }

    /** Configuration is over: the player enters the level, and every client hears of it. */
    public ServerPlayer placeNewPlayer(Connection connection, CommonListenerCookie cookie) {
        ServerPlayer player = new ServerPlayer(level, SPAWN, cookie.playerName());
        player.connection = new ServerGamePacketListenerImpl(this, connection, cookie, player);
        connection.setListener(player.connection);
        player.connection.send((Packet<ClientPacketListener>) client -> client.handleLogin(blocks, cookie.playerName(), SPAWN));
        for (ServerPlayer other : level.players()) {
            player.connection.send(addPlayer(other));
            other.connection.send(addPlayer(player));
        }
        level.players().add(player);
        ServerPlayerEvents.JOIN.invoker().onJoin(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    private static Packet<ClientPacketListener> addPlayer(ServerPlayer player) {
        String name = player.getPlainTextName();
        Vec3 position = player.position();
        return client -> client.handleAddPlayer(name, position);
    }

    /** The player leaves: the loaders' leave events, then every client hears of it. */
    public void remove(ServerPlayer player) {
        level.players().remove(player);
        ServerPlayerEvents.LEAVE.invoker().onLeave(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        String name = player.getPlainTextName();
        level.players().forEach(other -> other.connection.send((Packet<ClientPacketListener>) client -> client.handleRemovePlayer(name)));
    }

    /** Only {@code trigger} is known: it echoes, then sends the objective's answer if there is one. */
    public void performCommand(ServerPlayer player, String command) {
        String[] words = command.split(" ");
        if (words.length == 2 && words[0].equals("trigger")) {
            player.sendSystemMessage(Component.literal("Triggered [" + words[1] + "]"));
            Component answer = triggerAnswers.get(words[1]);
            if (answer != null) {
                player.sendSystemMessage(answer);
            }
        } else {
            player.sendSystemMessage(Component.literal("Unknown or incomplete command: " + command));
        }
    }

    /** Handles what the clients sent since the last tick, then the loaders' end-of-tick events. */
    public void tickServer() {
        List.copyOf(connections).forEach(Connection::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    /**
     * Only the stopping events fire here; Minecraft's stopServer also disconnects the players and
     * saves the levels.
     */
    public void stopServer() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
    }
}
