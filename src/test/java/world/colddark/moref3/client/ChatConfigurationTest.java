/*
 * Tests the client's chat filter for server config messages, where receive returning false means
 * the message is hidden. A message made of the marker and then JSON is swallowed and replaces the
 * set of disabled inspections. Broken config messages keep the old set, and ordinary chat passes.
 */
package world.colddark.moref3.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class ChatConfigurationTest {
    final ChatConfiguration config = new ChatConfiguration();

    static Component configMessage(String json) {
        return Component.literal(StartedGame.MAGIC_TEXT).append(Component.literal(json));
    }

    boolean receive(Component message) {
        return config.allowReceiveGameMessage(message);
    }

    @Test
    void keepsThisModsIdsListsThemAndReplacesTheOldSet() {
        assertFalse(receive(configMessage("{\"disabledInspections\":[\"moref3:loaded_players\"]}")));
        // The second message replaces the first set, and the id from another namespace is dropped,
        // so only moref3:custom_payloads remains and the chat gets a header plus one line for it.
        assertFalse(receive(configMessage("{\"disabledInspections\":[\"moref3:custom_payloads\",\"othermod:entry\"]}")));
        assertEquals(Set.of(Identifier.parse("moref3:custom_payloads")), Set.copyOf(config.getDisabledInspections()));
        assertEquals(I18n.get("moref3.info.disabled_header") + "\n - moref3:custom_payloads",
                Minecraft.getInstance().getChatListener().getMessages().getLast().getString());
    }

    @Test
    void badJsonOrAMissingSecondPartKeepsTheOldSet() {
        receive(configMessage("{\"disabledInspections\":[\"moref3:loaded_players\"]}"));
        // An unterminated JSON array and the marker with nothing appended both leave the earlier
        // set.
        for (Component broken : List.of(configMessage("{\"disabledInspections\": ["), Component.literal(StartedGame.MAGIC_TEXT))) {
            assertFalse(receive(broken));
            assertEquals(Set.of(Identifier.parse("moref3:loaded_players")), Set.copyOf(config.getDisabledInspections()));
        }
    }

    @Test
    void hidesTheTriggerEchoAndShowsOtherChat() {
        assertFalse(receive(Component.literal("Triggered [moref3.config_trigger]")));
        // The marker counts only at the start, so chat that merely contains it is shown.
        assertTrue(receive(Component.literal("Hello ").append(Component.literal(StartedGame.MAGIC_TEXT))));
        assertTrue(config.getDisabledInspections().isEmpty());
    }
}
