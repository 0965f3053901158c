// Stand-in for Fabric API's BlockApiLookup: a block offers the API when it is an instance of the API's class.
package net.fabricmc.fabric.api.lookup.v1.block;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public record BlockApiLookup<A, C>(Identifier id, Class<A> apiClass) {
    public @Nullable A find(Level level, BlockPos pos, C context) {
        Object block = level.getBlock(pos);
        return apiClass.isInstance(block) ? apiClass.cast(block) : null;
    }
}
