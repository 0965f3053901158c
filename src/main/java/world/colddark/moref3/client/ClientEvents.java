/*
 * Loader-neutral client event hooks. Each loader's setInstance stores its implementation in the
 * Inner holder, and shared code registers join, leave and chat callbacks through getInstance.
 */
package world.colddark.moref3.client;

import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

public interface ClientEvents {
    class Inner {
        /**
         * Null until an implementation installs itself, and getInstance returns whatever is stored
         * here.
         */
        static ClientEvents instance;

        private Inner() {
        }
    }

    static ClientEvents getInstance() {
        return ClientEvents.Inner.instance;
    }

    void onJoin(BiConsumer<ClientPacketListener, Minecraft> handler);
    void onLeave(BiConsumer<ClientPacketListener, Minecraft> handler);
    /**
     * The predicate receives the message and an overlay flag, and returning false hides the
     * message.
     */
    void onMessage(BiPredicate<Component, Boolean> handler);
}
