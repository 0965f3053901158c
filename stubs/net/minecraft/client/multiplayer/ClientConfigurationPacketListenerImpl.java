// Stand-in for Minecraft's ClientConfigurationPacketListenerImpl.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.configuration.ClientConfigurationPacketListener;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

public class ClientConfigurationPacketListenerImpl extends ClientCommonPacketListenerImpl implements ClientConfigurationPacketListener {
    public ClientConfigurationPacketListenerImpl(Minecraft minecraft, Connection connection) {
        super(minecraft, connection);
    }

    /** The server has run its configuration tasks: move to play and acknowledge. */
    public void handleConfigurationFinished() {
        connection.setListener(new ClientPacketListener(minecraft, connection));
        send((Packet<ServerConfigurationPacketListenerImpl>) ServerConfigurationPacketListenerImpl::handleConfigurationFinished);
    }
}
