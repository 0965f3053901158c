// Stand-in for NeoForge's Transaction: what handlers change under it is undone on close unless it was committed.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements AutoCloseable {
    private final List<Runnable> rollbacks = new ArrayList<>();

    private Transaction() {
    }

    public static Transaction openRoot() {
        return new Transaction();
    }

    /** A handler hands in what undoes its change. */
    public void onRollback(Runnable rollback) {
        rollbacks.add(rollback);
    }

    public void commit() {
        rollbacks.clear();
    }

    @Override
    public void close() {
        rollbacks.reversed().forEach(Runnable::run);
        rollbacks.clear();
    }
}
