/*
 * Holds the set of debug inspections that a server has asked this client to disable, and learns
 * that set through chat. onPlayReady sends a trigger command to the server.
 * allowReceiveGameMessage then checks each incoming game message. When a message's first flat
 * component is the plain-text marker, its second component carries JSON that replaces the whole
 * set. The set is read live through getDisabledInspections and emptied by clear.
 */
package world.colddark.moref3;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.chat.ChatListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public class ServerConfiguration {
    /**
     * Compared for exact equality with the text of the first flat component; any other first
     * component lets the message through.
     */
    private static final String MAGIC_TEXT = "star-two-seven-six-seven-star-three-eight-five-five-pound";
    private final Collection<Identifier> disabledInspections = new HashSet<>();
    private static final Gson gson = new Gson();


    public boolean allowReceiveGameMessage(Component message) {
        // Any message whose text mentions the trigger objective name is logged and hidden from
        // chat, even before the marker check runs.
        if (message.getString().contains("moref3.config_trigger")) {
            MoreF3.LOGGER.info("Intercepted game message: {}", message.getString());
            return false;
        }

        List<Component> components = message.toFlatList();

        if (!components.isEmpty()) {
            Component maybeFlag = components.get(0);

            if (maybeFlag.getContents() instanceof PlainTextContents contents && contents.text().equals(MAGIC_TEXT)) {
                try {
                    // Several failures all land in the catch: a marker-only message has no second
                    // component, so get(1) throws, and bad JSON, a null Gson result or a missing
                    // array fail the same way; in each case the message is still suppressed.
                    var rawConfig = components.get(1).getString();
                    // For example, {"disabledInspections":["moref3:loaded_players"]} yields a
                    // one-element array.
                    var disabled = gson.fromJson(rawConfig, ConfigData.class).disabledInspections();

                    MoreF3.LOGGER.info("Disabling the following inspections: {}", String.join(", ", disabled));

                    // Clearing happens before any identifier is parsed, so an identifier that
                    // fails to parse leaves the set empty rather than keeping the old entries.
                    disabledInspections.clear();
                    disabledInspections.addAll(Arrays.stream(disabled).map(Identifier::parse).toList());

                    Minecraft minecraft = Minecraft.getInstance();
                    ChatListener chat =  minecraft.getChatListener();
                    MutableComponent infoMessage = Component.translatable("moref3.info.disabled_header");

                    // Entries come out in HashSet order, not the order the server sent, and a
                    // duplicate sent by the server appears once.
                    for (var id: disabledInspections) {
                        infoMessage.append(Component.literal("\n - ").withStyle(ChatFormatting.GRAY));
                        infoMessage.append(Component.literal(id.toString()));
                    }

                    chat.handleSystemMessage(infoMessage, false);
                }
                catch (Exception e) {
                    MoreF3.LOGGER.error("Failed to parse out server config!");
                    MoreF3.LOGGER.error(e.toString());
                }

                // Marker messages are never shown, whether or not parsing succeeded.
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the live set, not a copy, so callers see later replacements and clears.
     */
    public Collection<Identifier> getDisabledInspections() {
        return disabledInspections;
    }

    public void clearDisabledInspections() {
        this.disabledInspections.clear();
    }

    public void clear() {
        this.clearDisabledInspections();
    }

    /**
     * Bound to true only while the trigger command in onPlayReady is being sent; outside that run
     * it is unbound.
     */
    public static final ScopedValue<Boolean> DIABOLICAL = ScopedValue.newInstance();

    @SuppressWarnings("DataFlowIssue")
    public void onPlayReady(@NonNull ClientPacketListener handler) {
        // Ask the server for its config by running a trigger command; DIABOLICAL keeps client-side command handling out of it
        ScopedValue.where(DIABOLICAL, true).run(() -> {
            handler.sendCommand("trigger moref3.config_trigger");
        });
    }

    record ConfigData(String[] disabledInspections) { }
}
