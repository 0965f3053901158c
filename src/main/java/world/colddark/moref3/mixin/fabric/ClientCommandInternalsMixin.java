package world.colddark.moref3.mixin.fabric;

import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import world.colddark.moref3.client.ChatConfiguration;

/**
 * Lets ChatConfiguration send its trigger command past Fabric's client-side command handling.
 */
@Mixin(ClientCommandInternals.class)
public class ClientCommandInternalsMixin {
    // ONLY on Fabric
    @Inject(method = "executeCommand(Ljava/lang/String;)Z", at = @At("HEAD"), cancellable = true)
    private static void onExecuteCommand(String command, CallbackInfoReturnable<Boolean> cir) {
        // isBound is checked first because get throws when DIABOLICAL is not bound on this thread.
        if (ChatConfiguration.DIABOLICAL.isBound() && ChatConfiguration.DIABOLICAL.get()) {
            // Skip client-side command handling so the command goes to the server
            cir.setReturnValue(false);
        }
    }
}
