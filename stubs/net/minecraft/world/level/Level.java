// Stand-in for Minecraft's Level: blocks by position (any object; an energy block is its own storage) and the players in it.
package net.minecraft.world.level;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.capabilities.BlockCapability;

import org.jspecify.annotations.Nullable;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.withDefaultNamespace("overworld"));

    protected final Map<BlockPos, Object> blocks;

    protected Level(Map<BlockPos, Object> blocks) {
        this.blocks = blocks;
    }

    /**
     * Fixed to the overworld; Minecraft gives each level its own dimension key.
     */
    public ResourceKey<Level> dimension() {
        return OVERWORLD;
    }

    public abstract List<? extends Player> players();

    public @Nullable Object getBlock(BlockPos pos) {
        return blocks.get(pos);
    }

    /** Places a block, or removes it when the block is null. */
    public void setBlock(BlockPos pos, @Nullable Object block) {
        if (block == null) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, block);
        }
    }

    /** NeoForge's capability lookup, which it adds to every level. */
    public <T, C> @Nullable T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, context);
    }
}
