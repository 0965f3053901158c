/*
 * Abstract bridge to one platform's block energy API, kept as a single process-wide instance that
 * a subclass's setInstance stores in Inner. Until that happens, getInstance returns null and
 * isAvailable reports false. getHandle gives out a BlockEnergyHandle only when energy is present
 * at the face, and that handle sends each later query back through the abstract methods ending in
 * At.
 */
package world.colddark.moref3.server;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

import world.colddark.moref3.util.PreciseBlockFace;

public abstract class EnergyManager {
    static class Inner {
        static EnergyManager instance = null;

        private Inner() {
        }
    }

    public static EnergyManager getInstance() {
        return Inner.instance;
    }

    public static boolean isAvailable() {
        return getInstance() != null;
    }

    public abstract String getEnergyName();

    public abstract String getUnitAbbreviation();

    public Optional<BlockEnergyHandle> getHandle(Level level, BlockPos pos, Direction side) {
        if (energyAvailableAt(level, pos, side))
            return Optional.of(new BlockEnergyHandle(level, pos, side, Inner.instance));
        return Optional.empty();
    }

    boolean energyAvailableAt(PreciseBlockFace handle) {
        return energyAvailableAt(handle.level(), handle.pos(), handle.side());
    }

    public abstract boolean energyAvailableAt(Level level, BlockPos pos, Direction side);

    /**
     * Implementations return empty when the face no longer exposes energy, and BlockEnergyHandle
     * turns that into an exception.
     */
    public abstract Optional<Integer> energyMaxAt(BlockEnergyHandle handle);

    public abstract Optional<Integer> energyAmountAt(BlockEnergyHandle handle);

    public abstract Optional<Integer> insertEnergyAt(BlockEnergyHandle handle, int amount);

    public abstract Optional<Integer> extractEnergyAt(BlockEnergyHandle handle, int amount);
}
