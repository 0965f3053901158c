/*
 * Holds a block position and one of its sides, without the world. One can be made from the face an
 * entity is looking at, or copied from any BlockFace.
 */
package world.colddark.moref3.util;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.NonNull;

/**
 * 方块-面对
 *
 * @param pos  方块位置
 * @param side 指定的一侧
 */
public record BasicBlockFace(BlockPos pos, Direction side) implements BlockFace {

    public static Optional<BasicBlockFace> pickFrom(@NonNull Entity picker) {

        Optional<BasicPreciseBlockFace> picked = BasicPreciseBlockFace.pickFrom(picker);
        // Keeps only pos and side from the precise pick, and stays empty when the pick missed.
        return picked.map(face -> new BasicBlockFace(face.pos(), face.side()));

    }

    public static BasicBlockFace of(BlockFace face) {
        // Copies only pos and side, so a PreciseBlockFace passed in loses its level.
        return new BasicBlockFace(face.pos(), face.side());
    }
}
