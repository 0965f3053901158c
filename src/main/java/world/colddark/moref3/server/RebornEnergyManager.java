/*
 * Fabric implementation of EnergyManager on the TechReborn energy API. Each call looks up the
 * sided EnergyStorage at the face, and the API's long values are narrowed to int. Insert and
 * extract each run in a new outer transaction that is committed at once. When no storage is found,
 * the methods return false or an empty Optional.
 */
package world.colddark.moref3.server;

import java.util.Optional;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

import team.reborn.energy.api.EnergyStorage;

public class RebornEnergyManager extends EnergyManager {
    public static void setInstance() {
        EnergyManager.Inner.instance = new RebornEnergyManager();
    }

    @Override
    public String getEnergyName() {
        return "TechReborn Energy";
    }

    @Override
    public String getUnitAbbreviation() {
        return "RE";
    }

    @Override
    public boolean energyAvailableAt(Level level, BlockPos pos, Direction side) {
        return EnergyStorage.SIDED.find(level, pos, side) != null;
    }

    @Override
    public Optional<Integer> energyMaxAt(BlockEnergyHandle handle) {
        EnergyStorage storage = EnergyStorage.SIDED.find(handle.level(), handle.pos(), handle.side());
        if (storage == null)
            return Optional.empty();
        // Capacity is a long, so it is clamped to Integer.MAX_VALUE before the cast so it does not
        // wrap. For example, 3,000,000,000 is reported as 2,147,483,647.
        return Optional.of((int) Math.min(storage.getCapacity(), Integer.MAX_VALUE));
    }

    @Override
    public Optional<Integer> energyAmountAt(BlockEnergyHandle handle) {
        EnergyStorage storage = EnergyStorage.SIDED.find(handle.level(), handle.pos(), handle.side());
        if (storage == null)
            return Optional.empty();
        // The stored amount is clamped the same way as capacity, for the same reason.
        return Optional.of((int) Math.min(storage.getAmount(), Integer.MAX_VALUE));
    }

    @Override
    public Optional<Integer> insertEnergyAt(BlockEnergyHandle handle, int amount) {
        EnergyStorage storage = EnergyStorage.SIDED.find(handle.level(), handle.pos(), handle.side());
        if (storage == null)
            return Optional.empty();
        // openOuter starts a top-level transaction, which the storage's insert needs. Committing
        // applies the change; closing without a commit would abort it.
        try (Transaction transaction = Transaction.openOuter()) {
            // The int amount widens to long for the call, and the long result is cast back to int.
            int inserted = (int) storage.insert(amount, transaction);
            transaction.commit();
            return Optional.of(inserted);
        }
    }

    @Override
    public Optional<Integer> extractEnergyAt(BlockEnergyHandle handle, int amount) {
        EnergyStorage storage = EnergyStorage.SIDED.find(handle.level(), handle.pos(), handle.side());
        if (storage == null)
            return Optional.empty();
        try (Transaction transaction = Transaction.openOuter()) {
            // As with insert, the commit must come before the close; the long result is narrowed
            // to int.
            int extracted = (int) storage.extract(amount, transaction);
            transaction.commit();
            return Optional.of(extracted);
        }
    }
}
