// Stand-in for Minecraft's client: the level and player while connected, the chat, the debug screen and the client end of the connection.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.gui.components.debug.DebugScreenEntryList;
import net.minecraft.client.multiplayer.ClientConfigurationPacketListenerImpl;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.chat.ChatListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jspecify.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public @Nullable ClientLevel level;
    public @Nullable AbstractClientPlayer player;
    public final DebugScreenEntryList debugEntries = new DebugScreenEntryList();
    private final ChatListener chatListener = new ChatListener();
    private @Nullable Connection connection;
    private @Nullable ServerData currentServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Always the player here; in Minecraft it can be another entity, such as one being spectated.
     */
    public @Nullable Entity getCameraEntity() {
        return player;
    }

    public @Nullable ClientPacketListener getConnection() {
        return connection != null && connection.getPacketListener() instanceof ClientPacketListener listener ? listener : null;
    }

    public @Nullable ServerData getCurrentServer() {
        return currentServer;
    }

    /** Always null: the in-memory server stands for a remote one. */
    public @Nullable MinecraftServer getSingleplayerServer() {
        return null;
    }

    public ChatListener getChatListener() {
        return chatListener;
    }

    public void connect(MinecraftServer server, String playerName) {
        Connection[] ends = Connection.pair();
        connection = ends[0];
        currentServer = new ServerData("In-memory server", "memory");
        connection.setListener(new ClientConfigurationPacketListenerImpl(this, connection));
        server.startConfiguration(ends[1], playerName);
    }

    /** Leaves the server: the loaders' leave events while the listener is still there, then the level goes. */
    public void disconnect() {
        ClientPacketListener listener = getConnection();
        if (listener != null) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(listener, this);
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(connection));
        }
        connection.disconnect();
        connection = null;
        currentServer = null;
        level = null;
        player = null;
    }

    /** Turns the player's view towards a point and tells the server, as the movement packets do. */
    public void lookAt(Vec3 target) {
        player.lookAt(target);
        Vec3 position = player.position();
        Vec3 look = player.getLookAngle();
        getConnection().send((Packet<ServerGamePacketListenerImpl>) listener -> listener.handleMovePlayer(position, look));
    }

    /** Handles what the server sent since the last tick. */
    public void tick() {
        if (connection != null) {
            connection.tick();
        }
    }

    /** The debug screen as text: each enabled entry draws, then the lines print by group. */
    public List<String> renderDebugScreen() {
        Map<Identifier, List<String>> groups = new LinkedHashMap<>();
        DebugScreenDisplayer displayer = (group, line) -> groups.computeIfAbsent(group, key -> new ArrayList<>()).add(line);
        for (Identifier id : debugEntries.getCurrentlyEnabled()) {
            // Both chunks are null here, where Minecraft passes the chunks at the camera.
            DebugScreenEntries.allEntries().get(id).display(displayer, level, null, null);
        }
        List<String> lines = new ArrayList<>();
        groups.forEach((group, groupLines) -> {
            lines.add("[" + group + "]");
            lines.addAll(groupLines);
        });
        return lines;
    }
}
