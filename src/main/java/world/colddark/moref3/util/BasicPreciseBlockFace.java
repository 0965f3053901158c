/*
 * Finds the block face an entity is looking at, together with the world it belongs to.
 */
package world.colddark.moref3.util;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jspecify.annotations.NonNull;

/**
 * 带所在世界的方块-面对
 *
 * @param level 方块所在的世界
 */
public record BasicPreciseBlockFace(Level level, BlockPos pos, Direction side) implements PreciseBlockFace {

    public static Optional<BasicPreciseBlockFace> pickFrom(@NonNull Entity picker) {
        // Ray-casts up to 20 blocks along the entity's view with partial tick 0, ignoring fluids.
        // Entity.pick casts only against blocks, so its result is cast to BlockHitResult.
        var blockResult = (BlockHitResult) picker.pick(20D, 0.0f, false);
        // 无意义的结果
        if (blockResult.getType() == HitResult.Type.MISS) return Optional.empty();
        // The level is the picker's own, so pos and side refer to the world the entity is in.
        return Optional.of(new BasicPreciseBlockFace(picker.level(), blockResult.getBlockPos(), blockResult.getDirection()));
    }
}
