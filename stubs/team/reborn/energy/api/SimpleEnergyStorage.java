// Stand-in for Team Reborn Energy's SimpleEnergyStorage: an amount up to a capacity, moved under transactions.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;

/**
 * Unlike the library, it lacks insert and extract limits and accepts negative amounts, which the
 * library rejects.
 */
public class SimpleEnergyStorage implements EnergyStorage {
    public final long capacity;
    public long amount;

    public SimpleEnergyStorage(long capacity, long amount) {
        this.capacity = capacity;
        this.amount = amount;
    }

    @Override
    public long getAmount() {
        return amount;
    }

    @Override
    public long getCapacity() {
        return capacity;
    }

    @Override
    public long insert(long maxAmount, Transaction transaction) {
        return move(Math.min(maxAmount, capacity - amount), transaction);
    }

    @Override
    public long extract(long maxAmount, Transaction transaction) {
        return -move(-Math.min(maxAmount, amount), transaction);
    }

    private long move(long change, Transaction transaction) {
        long before = amount;
        amount += change;
        transaction.onRollback(() -> amount = before);
        return change;
    }
}
