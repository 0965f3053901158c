package world.colddark.moref3.client.mixin;

import net.minecraft.client.multiplayer.ClientCommonPacketListenerImpl;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import world.colddark.moref3.client.backing.PayloadWatcher;

/**
 * The hook is injected at HEAD, so an id is recorded before dispatch, even when no receiver takes
 * it or the receiver throws.
 */
@Mixin(ClientCommonPacketListenerImpl.class)
public class ClientCommonPacketListenerImplMixin {

	/**
	 * Records the id of every custom payload the client receives, in configuration and in play,
	 * before it is handed on to its receiver.
	 */
	@Inject(method = "handleCustomPayload", at = @At("HEAD"))
	private void onHandleCustomPayload(final ClientboundCustomPayloadPacket packet, final CallbackInfo ci) {
		PayloadWatcher.addSeen(packet.payload().type().id());
	}
}
