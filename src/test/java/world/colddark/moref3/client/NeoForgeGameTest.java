package world.colddark.moref3.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.ClientCommandHandler;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;
import world.colddark.moref3.util.EnvironmentFeature;
import world.colddark.moref3.util.EnvironmentType;
import world.colddark.moref3.util.GameEnvironment;

class NeoForgeGameTest extends StartedGame {
    static final SimpleEnergyHandler HANDLER = new SimpleEnergyHandler(100, 40);
    static final List<String> CLIENT_TRIGGERS = new ArrayList<>();

    @BeforeAll
    static void start() {
        ClientCommandHandler.register("trigger", CLIENT_TRIGGERS::add);
        Game.start("neoforge");
        Game.SERVER.overworld().setBlock(ENERGY_BLOCK, HANDLER);
    }

    @Test
    void startsTheModClassesAndRegistersPayloadsOnTheBus() {
        assertEquals(EnvironmentType.NEOFORGE, GameEnvironment.getInstance().getEnvironmentType());
        assertTrue(DebugScreenEntries.allEntries().containsKey(Identifier.parse("moref3:block_energy")));
        connect();
        assertEquals(List.of(EnvironmentFeature.ENERGY), MoreF3Client.getServerFeatures());
    }

    @Test
    void blockEnergyStreamsUntilTheServerStops() {
        connect();
        look(ENERGY_BLOCK);
        // The reply carries the Forge Energy name and the FE unit, where Fabric shows TechReborn
        // Energy and RE.
        assertTrue(draw().stream().anyMatch(line -> line.startsWith(I18n.get("moref3.debug.placeholder.energy.waiting"))));
        Game.tick();
        assertTrue(draw().contains("(Forge Energy) 40/100 FE"));
        HANDLER.amount = 75;
        Game.tick();
        assertTrue(draw().contains("(Forge Energy) 75/100 FE"));

        // Once the server stops, a further tick brings no payload, so streaming ends without the
        // player leaving.
        Game.SERVER.stopServer();
        int received = payloadsReceived();
        Game.tick();
        assertEquals(received, payloadsReceived());
    }

    @Test
    void configTriggerPassesTheClientCommandOnlyWhileDiabolicalIsBound() {
        // Disabling custom_payloads hides that entry, and the config exchange during connect does
        // not reach the client trigger command.
        answerTrigger("{\"disabledInspections\":[\"moref3:custom_payloads\"]}");
        connect();
        assertFalse(draw().contains("[moref3:custom_payloads]"));
        assertTrue(CLIENT_TRIGGERS.isEmpty());

        // A trigger that the player sends still reaches the client command.
        MC.getConnection().sendCommand("trigger moref3.config_trigger");
        assertEquals(List.of("trigger moref3.config_trigger"), CLIENT_TRIGGERS);
    }

    @Test
    void forgeEnergyHandleMovesEnergy() {
        // Uses the shared 40-of-100 checks; the beyond-int case is covered for Reborn storage.
        assertHandleMovesEnergy(new SimpleEnergyHandler(100, 40));
    }
}
