/*
 * Hooks the start of Fabric's client command execution and, when the chat configuration's
 * DIABOLICAL flag is bound and true, ends it early with false.
 */
package world.colddark.moref3.mixin;

import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import world.colddark.moref3.client.ChatConfiguration;

@Mixin(ClientCommandInternals.class)
public class ClientCommandInternalsMixin {

	// Client-side commands are refused while the server has DIABOLICAL enabled
	@Inject(method = "executeCommand(Ljava/lang/String;)Z", at = @At(value = "HEAD"),
     cancellable = true)
    private static void onExecuteCommand(final String command, CallbackInfoReturnable<Boolean> cir)
    {
        // The flag is read only once it is bound; otherwise execution continues unchanged.
        if (ChatConfiguration.DIABOLICAL.isBound() && ChatConfiguration.DIABOLICAL.get()) {
            // Setting a return value cancels the method, so its body never runs and the caller
            // receives false.
            cir.setReturnValue(false);
        }
    }
}
