/*
 * Round-trips the two server-to-client payloads through their stream codecs. Each payload must
 * decode equal to what was encoded, with no bytes left over, so encode and decode agree on every
 * field and on length.
 */
package world.colddark.moref3.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;

import world.colddark.moref3.network.s2c.BlockEnergyReplyS2C;
import world.colddark.moref3.network.s2c.ModAdvertisementS2C;
import world.colddark.moref3.util.EnvironmentFeature;

class PayloadCodecsTest {
    @Test
    void energyReplyRoundTripsFilledAndEmpty() {
        // The empty reply uses y = -64 to cover a negative coordinate; filled adds 100, 40, a name
        // and a unit.
        BlockEnergyReplyS2C empty = new BlockEnergyReplyS2C(new BlockPos(3, -64, 0), Direction.WEST);
        for (BlockEnergyReplyS2C reply : List.of(empty, empty.filled(100, 40, "Forge Energy", "FE"))) {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            BlockEnergyReplyS2C.STREAM_CODEC.encode(buffer, reply);
            assertEquals(reply, BlockEnergyReplyS2C.STREAM_CODEC.decode(buffer));
            assertEquals(0, buffer.readableBytes());
        }
    }

    @Test
    void advertisementKeepsTheFeatureList() {
        // A duplicated feature must survive, so the codec keeps a list, not a set.
        ModAdvertisementS2C advert = new ModAdvertisementS2C(List.of(EnvironmentFeature.ENERGY, EnvironmentFeature.ENERGY));
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        ModAdvertisementS2C.STREAM_CODEC.encode(buffer, advert);
        assertEquals(advert, ModAdvertisementS2C.STREAM_CODEC.decode(buffer));
        assertEquals(0, buffer.readableBytes());
    }
}
