// Stand-in for Minecraft's ClientConfigurationPacketListener: the client's listener during configuration.
package net.minecraft.network.protocol.configuration;

import net.minecraft.network.PacketListener;

public interface ClientConfigurationPacketListener extends PacketListener {
}
