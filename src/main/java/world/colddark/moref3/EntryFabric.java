/*
 * Fabric server-side entry point: it installs the Fabric environment, then installs the Reborn
 * energy manager only when that mod is loaded, then the Fabric server, and finally runs the shared
 * and server setup.
 */
package world.colddark.moref3;

import net.fabricmc.api.ModInitializer;

import world.colddark.moref3.server.FabricServer;
import world.colddark.moref3.server.MoreF3Server;
import world.colddark.moref3.server.RebornEnergyManager;
import world.colddark.moref3.util.FabricEnvironment;
import world.colddark.moref3.util.GameEnvironment;

public class EntryFabric implements ModInitializer {
    static final String REBORN_ENERGY_ID = "team_reborn_energy";

    @Override
    public void onInitialize() {
        // Must come first, because the next line and MoreF3.setup both read this environment
        // through GameEnvironment.getInstance.
        FabricEnvironment.setInstance();

        GameEnvironment environment = GameEnvironment.getInstance();
        if (environment.isLoaded(REBORN_ENERGY_ID)) {
            RebornEnergyManager.setInstance();
        }

        FabricServer.setInstance();

        MoreF3.setup();
        MoreF3Server.setup();
    }
}
