/*
 * Checks how SubscriptionManager runs per-player handlers. Each tickHandlers call runs every held
 * handler once, and a handler whose run returns true is dropped. removePlayer drops all of a
 * player's handlers.
 */
package world.colddark.moref3.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class SubscriptionManagerTest {
    final SubscriptionManager manager = new SubscriptionManager();

    static ServerPlayer player(String name) {
        return new ServerPlayer(new ServerLevel(new HashMap<>()), new Vec3(0, 64, 0), name);
    }

    /** Ends on its given run. */
    static class Counting extends SubscriptionHandler<CustomPacketPayload, CustomPacketPayload> {
        /**
         * run counts itself and returns true exactly when the count reaches lastRun; with lastRun
         * 0 it never ends, because the first run already counts 1.
         */
        final int lastRun;
        int runs;

        Counting(ServerPlayer player, int lastRun) {
            super(player, null);
            this.lastRun = lastRun;
        }

        @Override
        public boolean run() {
            return ++runs == lastRun;
        }
    }

    @Test
    void endsAHandlerWhenItsRunReturnsTrue() {
        ServerPlayer player = player("Steve");
        Counting once = new Counting(player, 1);
        Counting thrice = new Counting(player, 3);
        manager.putHandler(player, once);
        manager.putHandler(player, thrice);
        // once ends on its first run and thrice on its third, and neither runs again in the
        // remaining ticks.
        for (int i = 0; i < 4; i++) {
            manager.tickHandlers();
        }
        assertEquals(1, once.runs);
        assertEquals(3, thrice.runs);
    }

    @Test
    void dropsTheHandlersOfAPlayerWhoLeaves() {
        ServerPlayer leaving = player("Alice");
        ServerPlayer staying = player("Bob");
        Counting left = new Counting(leaving, 0);
        Counting kept = new Counting(staying, 0);
        manager.putHandler(leaving, left);
        manager.putHandler(staying, kept);
        // The counts show that a handler runs once as it is put: the leaving player's handler
        // stays at that one run, while the kept handler adds one for the tick.
        manager.removePlayer(leaving);
        manager.tickHandlers();
        assertEquals(1, left.runs);
        assertEquals(2, kept.runs);
    }
}
