/*
 * NeoForge client-only entry point: during client mod construction it installs the networking and
 * event implementations, then runs MoreF3Client.setup, which needs both in place.
 */
package world.colddark.moref3.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;

import world.colddark.moref3.MoreF3;

@Mod(value = MoreF3.MOD_ID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = MoreF3.MOD_ID, value = Dist.CLIENT)
public class ForgeClientEntry {
    public ForgeClientEntry() {
        ForgeClientNetworking.setInstance();
        ForgeClientEvents.setInstance();

        MoreF3Client.setup();
    }
}
