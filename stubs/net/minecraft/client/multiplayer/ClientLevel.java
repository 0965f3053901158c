// Stand-in for Minecraft's ClientLevel: the players the server told the client about, over the server's blocks (block sync is not modelled).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel(Map<BlockPos, Object> blocks) {
        super(blocks);
    }

    @Override
    public List<AbstractClientPlayer> players() {
        return players;
    }
}
