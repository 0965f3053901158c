/*
 * A Mixin invoker that exposes the register method of DebugScreenEntries, so an entry can be
 * registered under an identifier and the caller gets back what register returns.
 */
package world.colddark.moref3.mixin;

import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(DebugScreenEntries.class)
public interface DebugScreenEntriesAccessor {
    @Invoker("register")
    @SuppressWarnings("UnresolvedMixinReference")
    static Identifier register(Identifier identifier, DebugScreenEntry debugScreenEntry) {
        // Mixin replaces this body when it is applied.
        throw new AssertionError();
    }
}
