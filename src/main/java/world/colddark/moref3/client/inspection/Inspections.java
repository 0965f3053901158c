/*
 * Registry that builds the mod's inspections, turns each one into a debug screen entry and routes
 * incoming custom payloads to the controllers that handle them. setup must run before
 * registerEntries, because registration iterates the map that setup fills and hands the collected
 * payload receivers to client networking. Each of the two methods throws if it is called twice.
 * tryReceive then dispatches payloads by their type id.
 */
package world.colddark.moref3.client.inspection;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import world.colddark.moref3.client.ClientNetworking;
import world.colddark.moref3.client.MoreF3Client;
import world.colddark.moref3.client.notmixin.DebugScreenEntriesAccessor;

public class Inspections {

    private Inspections() {}

    private static final Map<Identifier, Inspection> inspectionMap = new HashMap<>();
    private static final Map<Identifier, Consumer<CustomPacketPayload>> payloadReceivers = new HashMap<>();

    private static boolean setupCompleted = false;

    /** Register miscellaneous inspection contents. */
    public static void setup() {
        if (setupCompleted) throw new IllegalStateException("Common setup has already been performed!");

        addInspection(new PlayerListInspection());
        addInspection(new BlockEnergyInspection());

        setupCompleted = true;
    }

    private static boolean registered = false;
    public static void registerEntries() {
        if (registered) throw new IllegalStateException("Entry registration has already been performed!");

        for (final var inspection : getInspections()) {
            // Each entry checks server features, then display flags, and refreshes any controller
            // before drawing, so a refresh only happens on frames where display follows.
            DebugScreenEntriesAccessor.register(inspection.getID(), (displayer, ignoredLevel, ignoredClientChunk, ignoredServerChunk) -> {
                final var mc = Minecraft.getInstance();

                if (!MoreF3Client.getServerFeatures().containsAll(inspection.getNeededFeatures())) return;
                for (final var flag : inspection.getFlags()) {
                    if (flag.checkFails(inspection, mc)) {
                        return;
                    }
                }

                if (inspection.getController().isPresent()) {
                    var controller = inspection.getController().get();
                    controller.refresh(mc);
                }

                inspection.display(displayer, mc);
            });
        }

        final var cn = ClientNetworking.getInstance();
        payloadReceivers.forEach(cn::registerPlayHandler);
        registered = true;
    }

    private static void addInspection(Inspection inspection) {
        // Inspections this client does not support are dropped here, so they get neither a debug
        // entry nor payload receivers.
        if (!inspection.supportsCurrentClient()) return;

        inspectionMap.put(inspection.getID(), inspection);
        inspection.getController().ifPresent((controller) -> controller.getHandledPayloads()
                        .forEach((id) -> payloadReceivers.put(id, controller::receivePayload)));
    }

    public static List<Inspection> getInspections() {
        return List.copyOf(inspectionMap.values());
    }

    public static boolean tryReceive(CustomPacketPayload payload) {
        // Returns false for ids that no controller handles, which leaves the caller free to treat
        // the payload some other way.
        if (payloadReceivers.containsKey(payload.type().id())) {
            payloadReceivers.get(payload.type().id()).accept(payload);
            return true;
        }
        return false;
    }
}
