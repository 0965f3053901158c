// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection during play.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class ServerGamePacketListenerImpl extends ServerCommonPacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, CommonListenerCookie cookie, ServerPlayer player) {
        super(server, connection, cookie);
        this.player = player;
    }

    public void handleChatCommand(String command) {
        server.performCommand(player, command);
    }

    public void handleMovePlayer(Vec3 position, Vec3 look) {
        // Takes the position as sent, unlike Minecraft, which first checks the move and rejects
        // one that is too fast.
        player.setPose(position, look);
    }

    @Override
    public void onDisconnect() {
        server.remove(player);
    }
}
