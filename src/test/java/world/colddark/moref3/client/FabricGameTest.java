package world.colddark.moref3.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.minecraft.client.gui.components.debug.DebugScreenEntries;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.FabricStart;
import standin.Game;
import team.reborn.energy.api.SimpleEnergyStorage;
import world.colddark.moref3.server.BlockEnergyHandle;
import world.colddark.moref3.server.EnergyManager;
import world.colddark.moref3.server.addons.ConfigListenerMethods;
import world.colddark.moref3.util.EnvironmentFeature;
import world.colddark.moref3.util.EnvironmentType;
import world.colddark.moref3.util.GameEnvironment;

class FabricGameTest extends StartedGame {
    static final SimpleEnergyStorage STORAGE = new SimpleEnergyStorage(100, 40);
    /**
     * Collects each trigger command the client handles itself.
     */
    static final List<String> CLIENT_TRIGGERS = new ArrayList<>();

    @BeforeAll
    static void start() {
        ClientCommandInternals.register("trigger", CLIENT_TRIGGERS::add);
        Game.start("fabric");
        Game.SERVER.overworld().setBlock(ENERGY_BLOCK, STORAGE);
        Game.SERVER.overworld().setBlock(PLAIN_BLOCK, "block");
    }

    @Test
    void startsFromTheMetadataWithMixinsApplied() {
        assertEquals(EnvironmentType.FABRIC, GameEnvironment.getInstance().getEnvironmentType());
        assertTrue(GameEnvironment.getInstance().hasFeature(EnvironmentFeature.ENERGY));
        assertTrue(DebugScreenEntries.allEntries().keySet().containsAll(Set.of(Identifier.parse("moref3:loaded_players"),
                Identifier.parse("moref3:block_energy"), Identifier.parse("moref3:custom_payloads"))));
        // The mixin is checked by asking whether the server's configuration listener now
        // implements the mod's interface.
        assertTrue(ConfigListenerMethods.class.isAssignableFrom(ServerConfigurationPacketListenerImpl.class));
    }

    @Test
    void dataGenerationCreatesTheModsPack() {
        List<FabricDataGenerator> generators = FabricStart.runDataGeneration();
        // One generator comes back, holding a single pack named after the mod id.
        assertEquals(List.of(new FabricDataGenerator.Pack("moref3")), generators.getFirst().getPacks());
    }

    @Test
    void advertisedFeaturesReachTheClient() {
        connect();
        assertEquals(List.of(EnvironmentFeature.ENERGY), MoreF3Client.getServerFeatures());
    }

    @Test
    void loadedPlayersListsThePlayersInTheLevel() {
        Game.SERVER.join("Alice");
        connect();
        List<String> lines = draw();
        // The title is found by its text; the line above it carries the entry id, and the title
        // with the two lines after it includes both players.
        int title = lines.indexOf("Loaded players:");
        assertEquals("[moref3:loaded_players]", lines.get(title - 1));
        assertTrue(lines.subList(title, title + 3).containsAll(List.of("Steve", "Alice")));
    }

    @Test
    void customPayloadsListsWhatCameSinceConnecting() {
        // Before any connection there is no server, so the payload entry shows its placeholder.
        assertTrue(draw().contains(I18n.get("moref3.debug.placeholder.shared.no_server")));
        connect();
        look(ENERGY_BLOCK);
        Game.tick();
        // One tick while looking at the energy block brings the energy reply on top of the
        // advertisement.
        assertTrue(draw().containsAll(List.of("moref3:mod_advertisement", "moref3:block_energy_reply_s2c")));

        // A new connection starts a fresh list: the advertisement comes again but the old reply is
        // gone.
        MC.disconnect();
        connect();
        assertTrue(draw().contains("moref3:mod_advertisement"));
        assertFalse(draw().contains("moref3:block_energy_reply_s2c"));
    }

    @Test
    void blockEnergyStreamsWhileLookedAtAndNotAfterLeaving() {
        connect();
        look(ENERGY_BLOCK);
        // Right after looking, no reply has come yet, so the line starts with the waiting text.
        assertTrue(draw().stream().anyMatch(line -> line.startsWith(I18n.get("moref3.debug.placeholder.energy.waiting"))));
        Game.tick();
        assertTrue(draw().contains("(TechReborn Energy) 40/100 RE"));
        STORAGE.amount = 75;
        Game.tick();
        assertTrue(draw().contains("(TechReborn Energy) 75/100 RE"));

        // The first tick after looking away is allowed to settle; every tick after it must bring
        // nothing.
        look(SKY);
        Game.tick();
        int received = payloadsReceived();
        Game.tick();
        assertEquals(received, payloadsReceived());

        look(ENERGY_BLOCK);
        Game.tick();
        // The old Connection is kept so it can still be ticked after disconnecting, showing the
        // server streams nothing more to a player who left.
        Connection left = MC.getConnection().getConnection();
        received = left.receivedPayloads;
        MC.disconnect();
        Game.tick();
        left.tick();
        assertEquals(received, left.receivedPayloads);
        STORAGE.amount = 40;
    }

    @Test
    void energyControllerDropsTheReplyForAFaceNoLongerLookedAt() {
        connect();
        look(ENERGY_BLOCK);
        // Looking away before any tick means the energy block's reply is not shown; the plain
        // block shows the no-energy placeholder.
        look(PLAIN_BLOCK);
        Game.tick();
        assertTrue(draw().contains(I18n.get("moref3.debug.placeholder.energy.none")));
    }

    @Test
    void inspectionsDrawNothingWithoutALevelOrTheServersFeature() {
        assertFalse(draw().contains("[moref3:loaded_players]"));
        connect();
        // Emptying the server's features hides the looking-at-block entry, while loaded players
        // still draws.
        MoreF3Client.serverFeatures = new ArrayList<>();
        look(ENERGY_BLOCK);
        assertFalse(draw().contains("[minecraft:looking_at_block]"));
        assertTrue(draw().contains("[moref3:loaded_players]"));
    }

    @Test
    void serverConfigHidesEntriesAndItsMessagesPastTheClientTriggerCommand() {
        // The answer is set before connecting, so the config arrives during the connect.
        answerTrigger("{\"disabledInspections\":[\"moref3:loaded_players\"]}");
        int before = MC.getChatListener().getMessages().size();
        connect();
        List<Component> chat = MC.getChatListener().getMessages();
        // Only the summary reaches the chat; the config message and the trigger's echo are hidden.
        assertEquals(List.of(I18n.get("moref3.info.disabled_header") + "\n - moref3:loaded_players"),
                chat.subList(before, chat.size()).stream().map(Component::getString).toList());
        assertFalse(draw().contains("[moref3:loaded_players]"));
        // The config exchange goes past the client command, which sees only a trigger the player
        // sends.
        assertTrue(CLIENT_TRIGGERS.isEmpty());

        MC.getConnection().sendCommand("trigger moref3.config_trigger");
        assertEquals(List.of("trigger moref3.config_trigger"), CLIENT_TRIGGERS);
    }

    @Test
    void rebornEnergyHandleMovesEnergy() {
        assertHandleMovesEnergy(new SimpleEnergyStorage(100, 40));

        BlockPos pos = new BlockPos(-5, 64, 5);
        // Values beyond int range, capacity 5,000,000,000 and stored 3,000,000,000, both read back
        // as Integer.MAX_VALUE.
        Game.SERVER.overworld().setBlock(pos, new SimpleEnergyStorage(5_000_000_000L, 3_000_000_000L));
        BlockEnergyHandle handle = EnergyManager.getInstance().getHandle(Game.SERVER.overworld(), pos, Direction.UP).orElseThrow();
        assertEquals(Integer.MAX_VALUE, handle.getEnergyMax());
        assertEquals(Integer.MAX_VALUE, handle.getEnergy());
    }
}
