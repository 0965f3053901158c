/*
 * Receives server configuration over chat on the client. After joining, onPlayReady sends a
 * trigger command, and allowReceiveGameMessage hides any mention of that command. It also treats a
 * message whose first flattened component is a fixed marker text as configuration, reading its
 * second component as JSON. The JSON's disabledInspections entries become identifiers, which are
 * filtered to this mod's namespace, replace the previous set and are listed back to the player as
 * a system message. MoreF3Client.onDisconnect empties the set through clear.
 */
package world.colddark.moref3.client;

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

import world.colddark.moref3.MoreF3;

public class ChatConfiguration {
    /**
     * The first component of a configuration message must equal this text exactly; any other
     * message passes through untouched.
     */
    private static final String MAGIC_TEXT = "star-two-seven-six-seven-star-three-eight-five-five-pound";

    /**
     * Namespaced ids of inspections the server has switched off. Each accepted config message
     * replaces the whole set, and clear empties it.
     */
    private final Collection<Identifier> disabledInspections = new HashSet<>();

    private static final Gson gson = new Gson();

    /**
     * Returning false hides the message from chat; true lets it through.
     */
    public boolean allowReceiveGameMessage(Component message) {
        // Any message text containing the trigger objective name is hidden, such as feedback about
        // the command sent by onPlayReady.
        if (message.getString().contains("moref3.config_trigger")) {
            // Intercept the command and silence the chat too
            MoreF3.LOGGER.info("Intercepted game message: {}", message.getString());
            return false;
        }

        // Flattening splits the message into its separate text pieces, so the marker and the JSON
        // arrive as separate entries.
        List<Component> components = message.toFlatList();
        if (!components.isEmpty()) {
            Component maybeFlag = components.get(0);
            if (maybeFlag.getContents() instanceof PlainTextContents plainText
                    && plainText.text().equals(MAGIC_TEXT)) {
                // A missing second component or invalid JSON throws before the set is touched,
                // which keeps the previous set. An id that cannot be parsed throws after the clear
                // below, which leaves the set empty.
                try {
                    // Next component is the JSON
                    String rawConfig = components.get(1).getString();
                    ConfigData config = gson.fromJson(rawConfig, ConfigData.class);
                    String[] disabled = config.disabledInspections();

                    MoreF3.LOGGER.info("Disabling the following inspections: {}", (Object) disabled);
                    disabledInspections.clear();
                    // Ids outside the moref3 namespace are logged and dropped. For example, the
                    // entries ["moref3:a", "other:b", "c"] keep only moref3:a, because the bare
                    // "c" parses into the minecraft namespace.
                    disabledInspections.addAll(Arrays.stream(disabled).map(Identifier::parse).filter((id) -> {
                        if (!id.getNamespace().equals(MoreF3.MOD_ID)) {
                            MoreF3.LOGGER.warn("Server attempted to disable external inspection '{}'!", id);
                            return false;
                        }

                        return true;
                    }).toList());

                    // Echoes the ids that were kept to the player as a system message, with one
                    // grey bullet line per id.
                    Minecraft minecraft = Minecraft.getInstance();
                    ChatListener chat = minecraft.getChatListener();
                    MutableComponent infoMessage = Component.translatable("moref3.info.disabled_header");
                    for (Identifier id : disabledInspections) {
                        infoMessage.append(Component.literal("\n - ").withStyle(ChatFormatting.GRAY));
                        infoMessage.append(Component.literal(id.toString()));
                    }

                    chat.handleSystemMessage(infoMessage, false);
                } catch (Exception e) {
                    MoreF3.LOGGER.error("Failed to parse out server config!");
                    MoreF3.LOGGER.error(e.toString());
                }

                // Marker messages are always hidden, whether or not parsing succeeded.
                return false;
            }
        }

        return true;
    }

    public Collection<Identifier> getDisabledInspections() {
        return disabledInspections;
    }

    public void clearDisabledInspections() {
        disabledInspections.clear();
    }
    
    /**
     * The disabled set is the only per-connection state held here.
     */
    public void clear() {
        clearDisabledInspections();
    }

    /**
     * Bound to true only while the sendCommand call in onPlayReady runs; outside that call it is
     * unbound.
     */
    public static final ScopedValue<Boolean> DIABOLICAL = ScopedValue.newInstance();

    /**
     * Called through MoreF3Client.onConnect when the client joins a world.
     */
    public void onPlayReady(@NonNull ClientPacketListener handler) {
        ScopedValue.where(DIABOLICAL, true).run(() -> {
            handler.sendCommand("trigger " + MoreF3.MOD_ID + ".config_trigger");
        });
    }

    /**
     * Gson target in which the JSON object's disabledInspections array maps to this component; a
     * JSON object without that field leaves it null.
     */
    record ConfigData(String[] disabledInspections) {
    }
}
