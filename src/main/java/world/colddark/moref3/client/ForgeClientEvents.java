/*
 * NeoForge implementation of the client events. NeoForge delivers events to static @SubscribeEvent
 * methods, so onJoin, onLeave and onMessage only append handlers to lists on the installed
 * instance. Each static listener then fetches that instance and runs its list in registration
 * order. Join and leave handlers receive the connection's packet listener cast to the play-phase
 * client listener. Chat handlers are consulted for every received message, and any false cancels
 * it.
 */
package world.colddark.moref3.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

import world.colddark.moref3.MoreF3;

@EventBusSubscriber(value = Dist.CLIENT, modid = MoreF3.MOD_ID)
public class ForgeClientEvents implements ClientEvents {
    public static void setInstance() {
        ClientEvents.Inner.instance = new ForgeClientEvents();
    }

    /**
     * Casts the shared holder back to this class, so it throws ClassCastException if another
     * implementation was installed and returns null if none was.
     */
    private static ForgeClientEvents getInstance() {
        return (ForgeClientEvents) ClientEvents.Inner.instance;
    }

    /**
     * Appended to during MoreF3Client.setup and iterated on each login.
     */
    final List<BiConsumer<ClientPacketListener, Minecraft>> joinHandlers = new ArrayList<>();
    @Override
    public void onJoin(BiConsumer<ClientPacketListener, Minecraft> handler) {
        this.joinHandlers.add(handler);
    }

    @SubscribeEvent
    public static void runOnJoin(ClientPlayerNetworkEvent.LoggingIn event) {
        // The connection's current packet listener is cast to the play-phase client listener the
        // handlers expect, and the client comes from Minecraft.getInstance.
        getInstance().joinHandlers.forEach(handler -> handler.accept((ClientPacketListener) event.getConnection().getPacketListener(), Minecraft.getInstance()));
    }

    final List<BiConsumer<ClientPacketListener, Minecraft>> leaveHandlers = new ArrayList<>();
    @Override
    public void onLeave(BiConsumer<ClientPacketListener, Minecraft> handler) {
        this.leaveHandlers.add(handler);
    }

    @SubscribeEvent
    public static void runOnLeave(ClientPlayerNetworkEvent.LoggingOut event) {
        // The logout event may carry no connection. In that case no leave handler runs, so
        // MoreF3Client.onDisconnect does not reset its state on that path.
        if (event.getConnection() != null) {
            getInstance().leaveHandlers.forEach(handler -> handler.accept((ClientPacketListener) event.getConnection().getPacketListener(), Minecraft.getInstance()));
        }
    }

    final List<BiPredicate<Component, Boolean>> messageHandlers = new ArrayList<>();
    @Override
    public void onMessage(BiPredicate<Component, Boolean> handler) {
        this.messageHandlers.add(handler);
    }

    @SubscribeEvent
    public static void runOnMessage(ClientChatReceivedEvent event) {
        ForgeClientEvents self = getInstance();
        
        // Every handler runs even after an earlier one has cancelled, and the message stays
        // cancelled once any handler returns false, because nothing un-cancels it.
        for (BiPredicate<Component, Boolean> handler : self.messageHandlers) {
            if (event.isSystem()) {
                // Only the System subclass carries the overlay flag. Unlike Fabric, player chat
                // also reaches handlers here, always with overlay false.
                ClientChatReceivedEvent.System sev = (ClientChatReceivedEvent.System) event;

                if (!handler.test(event.getMessage(), sev.isOverlay())) {
                    event.setCanceled(true);
                }
            } else {
                if (!handler.test(event.getMessage(), false)) {
                    event.setCanceled(true);
                }
            }
        }
    }
}
