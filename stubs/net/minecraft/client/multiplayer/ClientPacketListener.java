// Stand-in for Minecraft's ClientPacketListener: the client's listener during play.
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.ClientCommandHandler;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ClientPacketListener extends ClientCommonPacketListenerImpl {
    public ClientPacketListener(Minecraft minecraft, Connection connection) {
        super(minecraft, connection);
    }

    /** Each loader's client commands get the command first; one that none of them handles goes to the server. */
    public void sendCommand(String command) {
        // Plain Minecraft sends each command to the server; here both loaders' client-command
        // checks run first, in this one method.
        if (ClientCommandInternals.executeCommand(command) || ClientCommandHandler.runCommand(command)) {
            return;
        }
        send((Packet<ServerGamePacketListenerImpl>) listener -> listener.handleChatCommand(command));
    }

    /** Play begins: the level over the server's blocks and the local player, then the loaders' join events. */
    public void handleLogin(Map<BlockPos, Object> blocks, String name, Vec3 spawn) {
        minecraft.level = new ClientLevel(blocks);
        minecraft.player = new AbstractClientPlayer(minecraft.level, spawn, name);
        minecraft.level.players().add(minecraft.player);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(this, this::send, minecraft);
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(connection));
    }

    public void handleAddPlayer(String name, Vec3 position) {
        minecraft.level.players().add(new AbstractClientPlayer(minecraft.level, position, name));
    }

    public void handleRemovePlayer(String name) {
        minecraft.level.players().removeIf(player -> player.getPlainTextName().equals(name));
    }

    public void handleSystemChat(Component message, boolean overlay) {
        minecraft.getChatListener().handleSystemMessage(message, overlay);
    }
}
