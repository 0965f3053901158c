/*
 * Fabric client entry: it installs the Fabric event and networking implementations, then runs
 * MoreF3Client.setup, which reads both through getInstance.
 */
package world.colddark.moref3.client;

import net.fabricmc.api.ClientModInitializer;

public class ClientEntryFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        FabricClientEvents.setInstance();
        FabricClientNetworking.setInstance();

        MoreF3Client.setup();
    }
}
