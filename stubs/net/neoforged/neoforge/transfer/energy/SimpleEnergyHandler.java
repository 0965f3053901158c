// Stand-in for NeoForge's SimpleEnergyHandler: an amount up to a capacity, moved under transactions.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public class SimpleEnergyHandler implements EnergyHandler {
    public final int capacity;
    public int amount;

    public SimpleEnergyHandler(int capacity, int amount) {
        this.capacity = capacity;
        this.amount = amount;
    }

    @Override
    public int getAmountAsInt() {
        return amount;
    }

    @Override
    public int getCapacityAsInt() {
        return capacity;
    }

    @Override
    public int insert(int amount, Transaction transaction) {
        return move(Math.min(amount, capacity - this.amount), transaction);
    }

    @Override
    public int extract(int amount, Transaction transaction) {
        return -move(-Math.min(amount, this.amount), transaction);
    }

    private int move(int change, Transaction transaction) {
        int before = amount;
        amount += change;
        transaction.onRollback(() -> amount = before);
        return change;
    }
}
