// Stand-in for Fabric API's Transaction: what storages change under it is undone on close unless it was committed.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements AutoCloseable {
    private final List<Runnable> rollbacks = new ArrayList<>();

    private Transaction() {
    }

    public static Transaction openOuter() {
        return new Transaction();
    }

    /** A storage hands in what undoes its change. */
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
