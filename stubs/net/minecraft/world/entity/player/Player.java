// Stand-in for Minecraft's Player: an entity with a name.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends Entity {
    private final String name;

    protected Player(Level level, Vec3 position, String name) {
        super(level, position);
        this.name = name;
    }

    public String getPlainTextName() {
        return name;
    }
}
