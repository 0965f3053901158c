/*
 * Blocks Fabric client-side command execution while the DIABOLICAL chat setting is on.
 */
package world.colddark.moref3.client.mixin;

import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import world.colddark.moref3.client.ChatConfiguration;

@Mixin(ClientCommandInternals.class)
public class ClientCommandInternalsMixin {

	private ClientCommandInternalsMixin() {}

	/**
	 * At HEAD, setting the return value skips the whole original executeCommand body and makes it
	 * return false. Boolean.TRUE.equals treats a null setting as off, and get is only called once
	 * the setting is bound.
	 */
	@Inject(method = "executeCommand(Ljava/lang/String;)Z", at = @At("HEAD"), cancellable = true)
	private static void onExecuteCommand(final String command, final CallbackInfoReturnable<Boolean> cir) {
		if (ChatConfiguration.DIABOLICAL.isBound() && Boolean.TRUE.equals(ChatConfiguration.DIABOLICAL.get())) {
			cir.setReturnValue(false);
		}
	}
}
