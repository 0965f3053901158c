/*
 * A block face that also carries the world the block is in.
 */
package world.colddark.moref3.util;

import net.minecraft.world.level.Level;

public interface PreciseBlockFace extends BlockFace{
    Level level();
}
