/*
 * Filters the debug screen's enabled entries against the inspections that the remote config
 * disables.
 */
package world.colddark.moref3.client.mixin;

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

	/**
	 * Runs after the original method has computed its collection, then replaces the return value.
	 * The injection is cancellable so that setReturnValue is permitted. For example, enabled [a,
	 * b, c] with disabled [b] returns [a, c], keeping the original order, as an unmodifiable list.
	 */
	@Inject(
			method = "getCurrentlyEnabled()Ljava/util/Collection;",
			at = @At("RETURN"),
			cancellable = true
	)
	public void getCurrentlyEnabled(final CallbackInfoReturnable<Collection<Identifier>> cir) {
		final Collection<Identifier> enabled = cir.getReturnValue();
		final Collection<Identifier> disabled = MoreF3Client.remoteConfig.getDisabledInspections();

		cir.setReturnValue(enabled.stream().filter(id -> !disabled.contains(id)).toList());
	}
}
