// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl connection;

    public ServerPlayer(ServerLevel level, Vec3 position, String name) {
        super(level, position, name);
    }

    public void sendSystemMessage(Component message) {
        // Sent even when the player has hidden chat in this stub, unlike Minecraft, which drops
        // system messages that are not overlays for such a player.
        connection.send((Packet<ClientPacketListener>) client -> client.handleSystemChat(message, false));
    }
}
