/*
 * Wraps one block face (level, position, side) with the energy manager that made it, and turns
 * that manager's Optional results into plain ints. Each read or transfer asks the manager again,
 * so once the face stops exposing energy the empty result becomes an IllegalStateException.
 * Callers can check energyAvailable first to avoid that throw.
 */
package world.colddark.moref3.server;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

import world.colddark.moref3.util.PreciseBlockFace;

public record BlockEnergyHandle(Level level, BlockPos pos, Direction side, EnergyManager manager)
        implements PreciseBlockFace {
    private static final String EMPTY_MESSAGE = "Attempted to access expired block energy state!";

    public boolean energyAvailable() {
        return manager.energyAvailableAt(level, pos, side);
    }

    public int getEnergyMax() {
        Optional<Integer> max = manager.energyMaxAt(this);
        if (max.isEmpty())
            throw new IllegalStateException(EMPTY_MESSAGE);
        return max.get();
    }

    public int getEnergy() {
        Optional<Integer> now = manager.energyAmountAt(this);
        if (now.isEmpty())
            throw new IllegalStateException(EMPTY_MESSAGE);
        return now.get();
    }

    public int insertEnergy(int amount) {
        // The returned count is what the manager reports as actually moved, which can be less than
        // the amount requested.
        Optional<Integer> inserted = manager.insertEnergyAt(this, amount);
        if (inserted.isEmpty())
            throw new IllegalStateException(EMPTY_MESSAGE);
        return inserted.get();
    }

    public int extractEnergy(int amount) {
        Optional<Integer> extracted = manager.extractEnergyAt(this, amount);
        if (extracted.isEmpty())
            throw new IllegalStateException(EMPTY_MESSAGE);
        return extracted.get();
    }
}
