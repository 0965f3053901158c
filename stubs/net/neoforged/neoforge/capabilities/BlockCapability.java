// Stand-in for NeoForge's BlockCapability: a block offers the capability when it is an instance of its type.
package net.neoforged.neoforge.capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public record BlockCapability<T, C>(Identifier name, Class<T> type) {
    public @Nullable T getCapability(Level level, BlockPos pos, C context) {
        // Any block of the type qualifies; NeoForge asks registered providers instead.
        Object block = level.getBlock(pos);
        return type.isInstance(block) ? type.cast(block) : null;
    }
}
