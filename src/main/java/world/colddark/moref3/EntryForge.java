/*
 * NeoForge entry point: the constructor installs the energy manager, game server and environment
 * when the mod is constructed, and the common-setup event later runs the shared and server setup.
 * Unlike the Fabric entry, the energy manager is installed unconditionally here.
 */
package world.colddark.moref3;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import world.colddark.moref3.server.ForgeEnergyManager;
import world.colddark.moref3.server.ForgeGameServer;
import world.colddark.moref3.server.MoreF3Server;
import world.colddark.moref3.util.ForgeEnvironment;

@Mod(value = MoreF3.MOD_ID)
@EventBusSubscriber(modid = MoreF3.MOD_ID)
public class EntryForge {
    public EntryForge() {
        ForgeEnergyManager.setInstance();
        ForgeGameServer.setInstance();
        ForgeEnvironment.setInstance();
    }

    /**
     * Fires after mod construction, so the environment read by MoreF3.setup has already been
     * installed by the constructor.
     */
    @SubscribeEvent
    public static void startCommon(FMLCommonSetupEvent event) {
        MoreF3.setup();
        MoreF3Server.setup();
    }
}
