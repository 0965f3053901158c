// Stand-in for Minecraft's ChatListener: a system message passes each loader's chat hook, then reaches the chat and the log.
package net.minecraft.client.multiplayer.chat;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatListener {
    private static final Logger LOGGER = LoggerFactory.getLogger("Chat");

    private final List<Component> messages = new ArrayList<>();

    public void handleSystemMessage(Component message, boolean overlay) {
        if (!ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(message, overlay)
                || NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent.System(message, overlay)).isCanceled()) {
            return;
        }
        // Unlike Minecraft, overlay messages also reach the chat and log.
        messages.add(message);
        LOGGER.info("[CHAT] {}", message.getString());
    }

    /** What the chat shows, oldest first. */
    public List<Component> getMessages() {
        return messages;
    }
}
