// Stand-in for Minecraft's Entity: a position, a view direction and a level; picking walks the view through the level's blocks.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final double PICK_STEP = 0.01;

    private final Level level;
    private Vec3 position;
    private Vec3 look = new Vec3(0, 0, 1);

    protected Entity(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public Vec3 getLookAngle() {
        return look;
    }

    public void setPose(Vec3 position, Vec3 look) {
        this.position = position;
        this.look = look.normalize();
    }

    /** Turns the view from the entity's position towards the given point. */
    public void lookAt(Vec3 target) {
        look = target.subtract(position).normalize();
    }

    /** The first block face the view meets within the distance; fluids are not modelled. */
    public HitResult pick(double distance, float partialTicks, boolean fluids) {
        // Rays start at the feet and ignore partialTicks; Minecraft casts from the eye position at
        // that partial tick.
        Vec3 at = position;
        BlockPos cell = BlockPos.containing(at.x(), at.y(), at.z());
        for (int i = 0; i * PICK_STEP < distance; i++) {
            at = at.add(look.scale(PICK_STEP));
            BlockPos next = BlockPos.containing(at.x(), at.y(), at.z());
            if (!next.equals(cell) && level.getBlock(next) != null) {
                // The side entered is the one facing back along the axis that changed.
                Direction side = next.x() != cell.x() ? (next.x() > cell.x() ? Direction.WEST : Direction.EAST)
                        : next.y() != cell.y() ? (next.y() > cell.y() ? Direction.DOWN : Direction.UP)
                        : next.z() > cell.z() ? Direction.NORTH : Direction.SOUTH;
                return new BlockHitResult(side, next, false);
            }
            cell = next;
        }
        return new BlockHitResult(Direction.UP, cell, true);
    }
}
