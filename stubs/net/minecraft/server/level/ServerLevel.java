// Stand-in for Minecraft's ServerLevel: the server's level and its players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(Map<BlockPos, Object> blocks) {
        super(blocks);
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }
}
