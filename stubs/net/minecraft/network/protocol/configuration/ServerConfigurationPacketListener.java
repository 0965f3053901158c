// Stand-in for Minecraft's ServerConfigurationPacketListener, with the channel check NeoForge adds to it.
package net.minecraft.network.protocol.configuration;

import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public interface ServerConfigurationPacketListener extends PacketListener {
    boolean hasChannel(CustomPacketPayload.Type<?> type);
}
