/*
 * NeoForge side of GameEnvironment. It reports loaded mod IDs, offered features and the loader
 * type, and it collects network payload registrations until NeoForge fires its payload
 * registration event. Each add method only queues a lambda in registrationHost.
 * registerPayloadTypes, subscribed through EventBusSubscriber at high priority, later hands an
 * optional registrar to that host. setInstance must run before the event, because the handler
 * reaches the host through the shared instance.
 */
package world.colddark.moref3.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforgespi.language.IModInfo;

import org.jspecify.annotations.NonNull;

import world.colddark.moref3.MoreF3;
import world.colddark.moref3.neoforge.DeferredRegistrationHost;

@EventBusSubscriber(modid = MoreF3.MOD_ID)
public class ForgeEnvironment implements GameEnvironment {

    /**
     * Stores a new instance in GameEnvironment's shared holder and replaces any earlier one.
     */
    public static void setInstance() {
        Inner.instance = new ForgeEnvironment();
    }

    /**
     * Casting the shared instance returns null if none was set, and throws ClassCastException if a
     * different GameEnvironment was set.
     */
    static ForgeEnvironment getInstance() {
        return (ForgeEnvironment) Inner.instance;
    }

    @Override
    public @NonNull List<String> getLoadedMods() {
        // Maps each loaded mod's info to its mod ID.
        return ModList.get().getMods().stream().map(IModInfo::getModId).toList();
    }

    @Override
    public @NonNull List<EnvironmentFeature> getEnvironmentFeatures() {
        // Builds a new mutable list on each call, holding only ENERGY, so a caller that changes it
        // does not affect later calls.
        List<EnvironmentFeature> environmentFeatures  = new ArrayList<>();
        environmentFeatures.add(EnvironmentFeature.ENERGY);
        return environmentFeatures;
    }

    @Override
    public @NonNull EnvironmentType getEnvironmentType() {
        return EnvironmentType.NEOFORGE;
    }


    /**
     * One deferred payload registration, run once a registrar exists.
     */
    @FunctionalInterface
    public interface Registration {
        void doIt(PayloadRegistrar registrar);
    }

    /**
     * The host is built with a consumer that runs a Registration against a registrar.
     * Registrations added here wait until registerPayloadTypes supplies one.
     */
    public final DeferredRegistrationHost<PayloadRegistrar, Registration> registrationHost = new DeferredRegistrationHost<>(
            (registrar, registration) -> registration.doIt(registrar));


    @Override
    public <T extends CustomPacketPayload> void addConfigC2S(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NonNull BiConsumer<T, ServerConfigurationPacketListener> handler) {
        // The handler receives the context's listener cast to the configuration listener type,
        // since configuration payloads arrive on that listener.
        registrationHost.add(registrar ->
                registrar.configurationToServer(type, codec, (payload, context) -> handler.accept(payload, (ServerConfigurationPacketListener) context.listener()))
        );
    }

    @Override
    public <T extends CustomPacketPayload> void addPlayC2S(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NonNull BiConsumer<T, ServerPlayer> handler) {
        // The context's player is cast to ServerPlayer because these payloads are received on the
        // server.
        registrationHost.add(registrar ->
                registrar.playToServer(type, codec, (payload, context) -> handler.accept(payload, (ServerPlayer) context.player()))
        );
    }

    @Override
    public <T extends CustomPacketPayload> void addConfigS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec) {
        // Client-bound payloads register only a type and a codec on this side, with no handler.
        registrationHost.add(registrar ->
                registrar.configurationToClient(type, codec)
        );
    }

    @Override
    public <T extends CustomPacketPayload> void addPlayS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec) {
        registrationHost.add(registrar ->
                registrar.playToClient(type, codec)
        );
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    @SuppressWarnings("UnstableApiUsage")
    public static void registerPayloadTypes(RegisterPayloadHandlersEvent event) {
        // The registrar is scoped to this mod's ID and marked optional, so a connection whose
        // other side lacks these payloads is not refused.
        PayloadRegistrar registrar = event.registrar(MoreF3.MOD_ID).optional();
        // If setInstance has not run, getInstance returns null and this line throws
        // NullPointerException.
        ForgeEnvironment.getInstance().registrationHost.performRegistration(registrar);
    }

}
