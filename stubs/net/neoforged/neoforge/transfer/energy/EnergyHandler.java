// Stand-in for NeoForge's EnergyHandler.
package net.neoforged.neoforge.transfer.energy;

import net.neoforged.neoforge.transfer.transaction.Transaction;

public interface EnergyHandler {
    int getAmountAsInt();

    int getCapacityAsInt();

    int insert(int amount, Transaction transaction);

    int extract(int amount, Transaction transaction);
}
