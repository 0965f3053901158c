/*
 * A Mixin that rewrites the result of DebugScreenEntryList.getCurrentlyEnabled on return, dropping
 * every identifier found in the client's remote-config disabled set.
 */
package world.colddark.moref3.mixin;

import java.util.Collection;

import net.minecraft.client.gui.components.debug.DebugScreenEntryList;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import world.colddark.moref3.client.MoreF3Client;

@Mixin(DebugScreenEntryList.class)
public class DebugScreenEntryListMixin {
    // Filter the inspections disabled by the server out of the enabled entries
    @Inject(method = "getCurrentlyEnabled()Ljava/util/Collection;", at = @At("RETURN"), cancellable = true)
    public void getCurrentlyEnabled(CallbackInfoReturnable<Collection<Identifier>> cir) {
        Collection<Identifier> old = cir.getReturnValue();
        // The disabled set is read on each call, so a new server config takes effect the next time
        // the enabled list is requested.
        Collection<Identifier> disabled = MoreF3Client.remoteConfig.getDisabledInspections();

        // The replacement is an unmodifiable list that keeps the original order; when nothing is
        // disabled, it holds the same entries.
        cir.setReturnValue(
                old.stream().filter(x -> !disabled.contains(x)).toList()
        );
    }
}
