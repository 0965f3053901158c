/*
 * Blocks NeoForge client-side command handling while the DIABOLICAL chat setting is on.
 */
package world.colddark.moref3.client.mixin;

import net.neoforged.neoforge.client.ClientCommandHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import world.colddark.moref3.client.ChatConfiguration;

@Mixin(ClientCommandHandler.class)
public class ClientCommandHandlerMixin {

	private ClientCommandHandlerMixin() {}

	/**
	 * Setting a return value at HEAD cancels runCommand before its body runs, so it returns false.
	 * get is only reached once isBound is true, and a null value counts as off.
	 */
	@Inject(method = "runCommand", at = @At("HEAD"), cancellable = true)
	private static void onExecuteCommand(final String command, final CallbackInfoReturnable<Boolean> cir) {
		if (ChatConfiguration.DIABOLICAL.isBound() && Boolean.TRUE.equals(ChatConfiguration.DIABOLICAL.get())) {
			cir.setReturnValue(false);
		}
	}
}
