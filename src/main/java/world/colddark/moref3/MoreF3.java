/*
 * Holds the mod id, the shared logger and a helper that builds identifiers in this mod's
 * namespace. It also registers two server-to-client payloads with the game environment: the
 * advertisement in the configuration phase and the block energy reply in the play phase.
 */
package world.colddark.moref3;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import world.colddark.moref3.network.s2c.BlockEnergyReplyS2C;
import world.colddark.moref3.network.s2c.ModAdvertisementS2C;
import world.colddark.moref3.util.GameEnvironment;

public class MoreF3 {
    public static final String MOD_ID = "moref3";

    private MoreF3() {
    }

    /**
     * GameEnvironment's instance must be installed before this runs, and both entry points install
     * it first.
     */
    public static void setup() {
        GameEnvironment env = GameEnvironment.getInstance();
        env.addConfigS2C(ModAdvertisementS2C.PAYLOAD_TYPE, ModAdvertisementS2C.STREAM_CODEC);
        env.addPlayS2C(BlockEnergyReplyS2C.PAYLOAD_TYPE, BlockEnergyReplyS2C.STREAM_CODEC);
    }

    /**
     * tryBuild returns null for an invalid path, such as one with uppercase letters. That null is
     * turned into an exception, so callers never receive null.
     */
    public static @NonNull Identifier id(String name) {
        Identifier created = Identifier.tryBuild(MoreF3.MOD_ID, name);
        if (created == null) {
            throw new IllegalArgumentException("Could not create ID");
        }
        return created;
    }

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
}
