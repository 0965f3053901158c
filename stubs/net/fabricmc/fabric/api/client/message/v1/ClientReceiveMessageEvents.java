// Stand-in for Fabric API's ClientReceiveMessageEvents: a game message is dropped when any listener returns false.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;

public final class ClientReceiveMessageEvents {
    public static final Event<AllowGame> ALLOW_GAME = new Event<>(listeners -> (message, overlay) ->
            listeners.stream().allMatch(listener -> listener.allowReceiveGameMessage(message, overlay)));

    private ClientReceiveMessageEvents() {
    }

    @FunctionalInterface
    public interface AllowGame {
        boolean allowReceiveGameMessage(Component message, boolean overlay);
    }
}
