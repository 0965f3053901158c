// Stand-in for Team Reborn Energy's EnergyStorage.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * Unlike the library interface, this stub has no supportsInsertion or supportsExtraction defaults.
 */
public interface EnergyStorage {
    BlockApiLookup<EnergyStorage, @Nullable Direction> SIDED = new BlockApiLookup<>(
            Identifier.fromNamespaceAndPath("team_reborn_energy", "sided_energy"), EnergyStorage.class);

    long getAmount();

    long getCapacity();

    long insert(long maxAmount, Transaction transaction);

    long extract(long maxAmount, Transaction transaction);
}
