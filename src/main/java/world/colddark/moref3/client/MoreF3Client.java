/*
 * Client-side core shared by both loaders. setup wires up inspections, the custom-payload debug
 * entry, the join, leave and chat hooks, and the advertisement handler through the loader-neutral
 * instances, so the client events and networking must be installed first. Per-connection state is
 * filled while connected and reset together in onDisconnect. It consists of the advertised server
 * features, the chat-delivered configuration, seen payloads and the no-server pseudo entry.
 */
package world.colddark.moref3.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import world.colddark.moref3.MoreF3;
import world.colddark.moref3.client.backing.PayloadWatcher;
import world.colddark.moref3.client.entries.DebugEntryCustomPayloads;
import world.colddark.moref3.client.entries.PseudoEntryNoServer;
import world.colddark.moref3.client.inspection.Inspection;
import world.colddark.moref3.client.inspection.Inspections;
import world.colddark.moref3.client.inspection.PlayerListInspection;
import world.colddark.moref3.client.notmixin.DebugScreenEntriesAccessor;
import world.colddark.moref3.network.s2c.ModAdvertisementS2C;
import world.colddark.moref3.util.EnvironmentFeature;

public class MoreF3Client {
    private MoreF3Client() {
    }

    /**
     * Single instance shared by the chat and join hooks, so inspections disabled by a server stay
     * disabled until disconnect.
     */
    public static final ChatConfiguration remoteConfig = new ChatConfiguration();

    /**
     * Starts as an empty list and is replaced by a new HashSet each time a server advertisement
     * arrives.
     */
    static Collection<EnvironmentFeature> serverFeatures = new ArrayList<>();

    public static Collection<EnvironmentFeature> getServerFeatures() {
        // Returns a copy so callers cannot change the live collection; List.copyOf throws if the
        // collection holds a null.
        return List.copyOf(serverFeatures);
    }

    public static void setup() {
        ClientEvents client = ClientEvents.getInstance();
        ClientNetworking net = ClientNetworking.getInstance();

        Inspections.setup();
        Inspections.registerEntries();

        // This will customize the payload entry
        // Use .register if possible, we only use this to customize instead of
        // registering a second handler
        DebugScreenEntriesAccessor.register(DebugEntryCustomPayloads.IDENTIFIER, new DebugEntryCustomPayloads());

        // Chat Message, flag use cancellation for minimal effects
        client.onJoin((clientPacketListener, minecraft) -> onConnect(clientPacketListener));
        client.onLeave((clientPacketListener, minecraft) -> onDisconnect());
        // The overlay flag is ignored, so every game message goes through the configuration check.
        client.onMessage((message, overlay) -> remoteConfig.allowReceiveGameMessage(message));

        // Configuration
        net.registerConfigHandler(ModAdvertisementS2C.PAYLOAD_TYPE, advert -> {
            // A fresh set for each advertisement, so features from an earlier server are replaced
            // rather than merged and duplicates collapse.
            serverFeatures = new HashSet<>(advert.features());

            MoreF3.LOGGER.info("Server has features: {}", serverFeatures);
        });

        MoreF3.LOGGER.info("Completed common setup");
    }

    public static void onConnect(ClientPacketListener listener) {
        remoteConfig.onPlayReady(listener);
    }

    /**
     * Runs from the leave hook; on NeoForge it is skipped when the logout event carries no
     * connection.
     */
    public static void onDisconnect() {
        // Reset all connection resources as client
        PayloadWatcher.clearSeen();
        serverFeatures.clear();
        remoteConfig.clear();
        PseudoEntryNoServer.reset();
    }

    public static void handlePayload(CustomPacketPayload payload) {
        Inspections.tryReceive(payload);
    }

    /**
     * Immutable list of inspection instances kept for the whole client session; getInspections
     * hands out a copy.
     */
    private static final List<Inspection> INSPECTIONS = List.of(
            new PlayerListInspection()
    );

    public static List<Inspection> getInspections() {
        return List.copyOf(INSPECTIONS);
    }
}
