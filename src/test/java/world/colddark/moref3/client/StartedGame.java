package world.colddark.moref3.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;

import standin.Game;
import world.colddark.moref3.server.BlockEnergyHandle;
import world.colddark.moref3.server.EnergyManager;

/** What the tests of a mod started under one loader share; each such test class runs in a JVM of its own. */
abstract class StartedGame {
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * Config messages begin with this marker and carry their JSON after it.
     */
    static final String MAGIC_TEXT = "star-two-seven-six-seven-star-three-eight-five-five-pound";
    static final BlockPos ENERGY_BLOCK = new BlockPos(3, 64, 0);
    static final BlockPos PLAIN_BLOCK = new BlockPos(0, 64, 3);
    static final BlockPos SKY = new BlockPos(0, 80, 0);

    @AfterEach
    void leave() {
        // Disconnects only when the test left a connection open.
        if (MC.getConnection() != null) {
            MC.disconnect();
        }
        Game.SERVER.triggerAnswers.clear();
    }

    /** Connects, lets the config exchange happen, and looks at the sky. */
    static void connect() {
        Game.connect("Steve");
        Game.tick();
        look(SKY);
    }

    static void look(BlockPos pos) {
        // Aims at the block's centre, 0.5 in on each axis, and draws once so the debug entries run
        // against the new target.
        MC.lookAt(new Vec3(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5));
        draw();
    }

    static List<String> draw() {
        return MC.renderDebugScreen();
    }

    static int payloadsReceived() {
        return MC.getConnection().getConnection().receivedPayloads;
    }

    static void answerTrigger(String json) {
        Game.SERVER.triggerAnswers.put("moref3.config_trigger", Component.literal(MAGIC_TEXT).append(Component.literal(json)));
    }

    /** The installed manager reads and moves the block's energy, and a handle whose storage is gone throws. */
    static void assertHandleMovesEnergy(Object storageOf40In100) {
        Level level = Game.SERVER.overworld();
        BlockPos pos = new BlockPos(-5, 64, -5);
        level.setBlock(pos, storageOf40In100);
        BlockEnergyHandle handle = EnergyManager.getInstance().getHandle(level, pos, Direction.UP).orElseThrow();
        assertEquals(100, handle.getEnergyMax());
        // Worked numbers: 40 of 100 leaves room for 60, so inserting 80 moves 60; extracting 30
        // from 100 moves 30 and leaves 70.
        assertEquals(60, handle.insertEnergy(80));
        assertEquals(30, handle.extractEnergy(30));
        assertEquals(70, handle.getEnergy());

        // Setting the block to null removes it, so a new lookup finds nothing.
        level.setBlock(pos, null);
        assertTrue(EnergyManager.getInstance().getHandle(level, pos, Direction.UP).isEmpty());
        assertThrows(IllegalStateException.class, handle::getEnergy);
    }
}
