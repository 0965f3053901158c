// Stand-in for Minecraft's Packet: something one side sends and the other side's listener handles.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

@FunctionalInterface
public interface Packet<T extends PacketListener> {
    void handle(T listener);
}
