/*
 * Holds every live SubscriptionHandler, grouped by player and keyed within each player by a random
 * UUID. putHandler runs a new handler once and stores it only if it is not already done.
 * tickHandlers runs each stored handler once per tick and removes those that report they are
 * finished. A player's whole group is removed on leave, and everything is removed on shutdown.
 */
package world.colddark.moref3.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class SubscriptionManager {
    private final Map<ServerPlayer, Map<UUID, SubscriptionHandler<?,?>>> allSubscriptions;

    public SubscriptionManager() {
        allSubscriptions = new HashMap<>();
    }

    public void tickHandlers() {
        // Removals are gathered and applied after the loop, because removing from a HashMap while
        // forEach walks it throws ConcurrentModificationException.
        List<SubscriptionLocation> toRemove = new ArrayList<>();
        allSubscriptions.forEach((player, playerSubscriptions) -> {
            playerSubscriptions.forEach((uuid, handler) -> {
                if (handler.run()) {
                    toRemove.add(new SubscriptionLocation(player, uuid));
                }
            });
        });
        toRemove.forEach((remove) -> {
            // A player whose last handler finishes keeps an empty inner map until removePlayer or
            // removeAllHandlers runs.
            allSubscriptions.get(remove.player).remove(remove.uuid);
        });
    }

    public void putHandler(ServerPlayer player, SubscriptionHandler<?,?> handler) {
        // A random UUID per handler lets one player hold several subscriptions at once without
        // overwriting each other.
        UUID uuid = UUID.randomUUID();
        if (!handler.run()) {
            allSubscriptions.computeIfAbsent(player, (p) -> new HashMap<>()).put(uuid, handler);
        }
    }

    public void removePlayer(ServerPlayer player) {
        allSubscriptions.remove(player);
    }

    public void removeAllHandlers() {
        allSubscriptions.clear();
    }

    record SubscriptionLocation(ServerPlayer player, UUID uuid) {}
}
