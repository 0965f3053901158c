/*
 * NeoForge implementation of client networking. NeoForge takes client payload handlers through
 * RegisterClientPayloadHandlersEvent, so each register or add call only records an id-plus-handler
 * spec in a DeferredRegistrationHost. The static event listener later passes the event to that
 * host. These calls have to be made before the event fires; ForgeClientEntry installs this
 * implementation and runs setup in its constructor.
 */
package world.colddark.moref3.client;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ClientConfigurationPacketListener;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import org.jetbrains.annotations.NotNull;

import world.colddark.moref3.MoreF3;
import world.colddark.moref3.neoforge.DeferredRegistrationHost;

@EventBusSubscriber(modid = MoreF3.MOD_ID)
public class ForgeClientNetworking implements ClientNetworking {
    public static void setInstance() {
        ClientNetworking.Inner.instance = new ForgeClientNetworking();
    }

    private static ForgeClientNetworking getInstance() {
        return (ForgeClientNetworking) ClientNetworking.Inner.instance;
    }

    /**
     * Registration function applied to the event and one spec: it builds a Type from the spec's id
     * and registers the stored handler under it. Configuration and play specs go through the same
     * register call, because no phase is recorded.
     */
    final DeferredRegistrationHost<RegisterClientPayloadHandlersEvent, ClientHandlerSpec<?>> clientHandlers = new DeferredRegistrationHost<>((event, spec) -> event.register(new CustomPacketPayload.Type<>(spec.id), spec.handler));

    @Override
    public <T extends CustomPacketPayload> void registerConfigHandler(CustomPacketPayload.Type<T> type, Consumer<T> handler) {
        // Drops NeoForge's context, so the handler receives only the payload.
        this.clientHandlers.add(new ClientHandlerSpec<T>(type.id(), (payload, context) -> handler.accept(payload)));
    }

    @Override
    public void registerPlayHandler(Identifier id, Consumer<CustomPacketPayload> handler) {
        this.clientHandlers.add(new ClientHandlerSpec<>(id, (payload, context) -> handler.accept(payload)));
    }

    @Override
    public <T extends CustomPacketPayload> void addConfigS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NotNull BiConsumer<T, ClientConfigurationPacketListener> handler) {
        // The context's listener is cast to the configuration-phase listener, which throws
        // ClassCastException if such a payload is handled with a listener of another phase.
        this.clientHandlers.add(new ClientHandlerSpec<T>(type.id(), (payload, context) -> handler.accept(payload, (ClientConfigurationPacketListener) context.listener())));
    }

    @Override
    public <T extends CustomPacketPayload> void addPlayS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NotNull BiConsumer<T, Minecraft> handler) {
        // Unlike the Fabric version, the client comes from Minecraft.getInstance rather than from
        // the context.
        this.clientHandlers.add(new ClientHandlerSpec<T>(type.id(), (payload, context) -> handler.accept(payload, Minecraft.getInstance())));
    }

    @SubscribeEvent
    public static void registerClientHandlers(RegisterClientPayloadHandlersEvent event) {
        // Fails with NullPointerException if setInstance was never called.
        getInstance().clientHandlers.performRegistration(event);
    }

    /**
     * Holds just what event.register needs: the payload id and a NeoForge handler that takes the
     * payload and its context.
     */
    record ClientHandlerSpec<T extends CustomPacketPayload>(Identifier id, IPayloadHandler<T> handler) {
    }
}
