/*
 * Accessor pair for any value that names a block position and one of its sides.
 */
package world.colddark.moref3.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public interface BlockFace {
    BlockPos pos();
    Direction side();
}
