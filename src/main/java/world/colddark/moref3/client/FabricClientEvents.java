/*
 * Fabric implementation of the client events. Each registration is forwarded straight to the
 * matching Fabric API event, so nothing is stored here and callbacks fire in Fabric's own
 * registration order.
 */
package world.colddark.moref3.client;

import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;

public class FabricClientEvents implements ClientEvents {
    public static void setInstance() {
        ClientEvents.Inner.instance = new FabricClientEvents();
    }

    @Override
    public void onJoin(BiConsumer<ClientPacketListener, Minecraft> handler) {
        // Fabric's join callback also supplies a packet sender, which is dropped to fit the
        // two-argument handler.
        ClientPlayConnectionEvents.JOIN.register((listener, sender, minecraft) -> {
            handler.accept(listener, minecraft);
        });
    }

    @Override
    public void onLeave(BiConsumer<ClientPacketListener, Minecraft> handler) {
        // The disconnect callback already takes the listener and the client, so a method reference
        // adapts it directly.
        ClientPlayConnectionEvents.DISCONNECT.register(handler::accept);
    }

    @Override
    public void onMessage(BiPredicate<Component, Boolean> handler) {
        // ALLOW_GAME covers only game (system) messages and hides one when a callback returns
        // false; player chat never reaches these handlers on Fabric.
        ClientReceiveMessageEvents.ALLOW_GAME.register(handler::test);
    }
}
