// Stand-in for Minecraft's AbstractClientPlayer, for the local player and the others the client sees alike.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel level, Vec3 position, String name) {
        super(level, position, name);
    }
}
