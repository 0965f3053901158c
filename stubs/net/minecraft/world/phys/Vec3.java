// Stand-in for Minecraft's Vec3: a point or direction in the world.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public Vec3 add(Vec3 other) {
        return new Vec3(x + other.x, y + other.y, z + other.z);
    }

    public Vec3 subtract(Vec3 other) {
        return new Vec3(x - other.x, y - other.y, z - other.z);
    }

    public Vec3 scale(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    public Vec3 normalize() {
        // A zero vector gives NaN here; Minecraft returns zero.
        return scale(1 / Math.sqrt(x * x + y * y + z * z));
    }
}
