/*
 * Snapshot of an entity's position, look direction and dimension key, used to tell whether the
 * entity has moved, turned or changed dimension since.
 */
package world.colddark.moref3.util;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record EntityPose(Vec3 pos, Vec3 look, ResourceKey<Level> level) {
    public static EntityPose of(Entity entity) {
        return new EntityPose(entity.position(), entity.getLookAngle(), entity.level().dimension());
    }

    public boolean matches(Entity entity) {
        // Record equality compares the Vec3 values exactly, so even a tiny move or turn breaks the
        // match.
        return this.equals(EntityPose.of(entity));
    }

}
