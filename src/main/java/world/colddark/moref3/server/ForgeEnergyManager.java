/*
 * NeoForge implementation of EnergyManager that looks up the block energy capability on the given
 * face every call, with nothing cached. Reads use the handler's int accessors. Insert and extract
 * each run inside a new root transaction that is committed at once, so the transfer takes effect
 * before the method returns. A missing capability gives false or an empty Optional.
 */
package world.colddark.moref3.server;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public class ForgeEnergyManager extends EnergyManager {
    public static void setInstance() {
        EnergyManager.Inner.instance = new ForgeEnergyManager();
    }

    @Override
    public String getEnergyName() {
        return "Forge Energy";
    }

    @Override
    public String getUnitAbbreviation() {
        return "FE";
    }

    @Override
    public boolean energyAvailableAt(Level level, BlockPos pos, Direction side) {
        // A fresh lookup on every call means a block removed or changed since a handle was made is
        // noticed on the next call.
        EnergyHandler handler = level.getCapability(Capabilities.Energy.BLOCK, pos, side);
        return handler != null;
    }

    @Override
    public Optional<Integer> energyMaxAt(BlockEnergyHandle handle) {
        EnergyHandler handler = handle.level().getCapability(Capabilities.Energy.BLOCK, handle.pos(), handle.side());
        if (handler == null)
            return Optional.empty();
        return Optional.of(handler.getCapacityAsInt());
    }

    @Override
    public Optional<Integer> energyAmountAt(BlockEnergyHandle handle) {
        EnergyHandler handler = handle.level().getCapability(Capabilities.Energy.BLOCK, handle.pos(), handle.side());
        if (handler == null)
            return Optional.empty();
        return Optional.of(handler.getAmountAsInt());
    }

    @Override
    public Optional<Integer> insertEnergyAt(BlockEnergyHandle handle, int amount) {
        EnergyHandler handler = handle.level().getCapability(Capabilities.Energy.BLOCK, handle.pos(), handle.side());
        if (handler == null)
            return Optional.empty();
        // The handler's insert needs an open transaction. Committing before the try block closes
        // it keeps the change, while closing without a commit would discard it.
        try (Transaction transaction = Transaction.openRoot()) {
            // inserted can be smaller than amount, for example when the storage is nearly full.
            int inserted = handler.insert(amount, transaction);
            transaction.commit();
            return Optional.of(inserted);
        }
    }

    @Override
    public Optional<Integer> extractEnergyAt(BlockEnergyHandle handle, int amount) {
        EnergyHandler handler = handle.level().getCapability(Capabilities.Energy.BLOCK, handle.pos(), handle.side());
        if (handler == null)
            return Optional.empty();
        try (Transaction transaction = Transaction.openRoot()) {
            // As with insert, the commit must come before the transaction closes, or the
            // extraction is rolled back; extracted can be below amount when little energy is
            // stored.
            int extracted = handler.extract(amount, transaction);
            transaction.commit();
            return Optional.of(extracted);
        }
    }
}
