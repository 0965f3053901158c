/*
 * Keeps one static set of the custom payload identifiers seen so far. Callers add to it and clear
 * it, and readers get an unmodifiable snapshot, so repeated ids appear once.
 */
package world.colddark.moref3.client.backing;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

public class PayloadWatcher {
    private PayloadWatcher() {}

    protected static final Set<Identifier> seenCustomPayloadIds = new HashSet<>();

    public static void addSeen(Identifier id) {
        seenCustomPayloadIds.add(id);
    }

    public static void clearSeen() {
        seenCustomPayloadIds.clear();
    }

    public static Set<Identifier> getSeen() {
        return Set.copyOf(seenCustomPayloadIds);
    }
}
