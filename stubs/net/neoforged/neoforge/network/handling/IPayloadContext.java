// Stand-in for NeoForge's IPayloadContext: the listener that received a payload, and the player, if any.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.PacketListener;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public record IPayloadContext(PacketListener listener, @Nullable Player player) {
}
