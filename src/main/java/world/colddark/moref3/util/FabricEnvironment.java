/*
 * Implements GameEnvironment for Fabric: it lists mod ids from Fabric Loader, reports which
 * features the server can offer, and hands each custom payload type straight to Fabric API's
 * registries. setInstance writes a new instance into Inner.instance, replacing whatever was there.
 * Each client-to-server method registers the codec before its receiver, and the receiver adapts
 * Fabric's context to the argument the loader-neutral handler takes. The server-to-client methods
 * register only the codec, because their receivers belong to the client.
 */
package world.colddark.moref3.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.server.level.ServerPlayer;

import org.jspecify.annotations.NonNull;

import world.colddark.moref3.server.EnergyManager;

/**
 * Fabric twin of ForgeEnvironment. Fabric API takes payload types and receivers at any time, so
 * each one is registered at once instead of being deferred.
 */
public class FabricEnvironment implements GameEnvironment {

    public static void setInstance() {
        Inner.instance = new FabricEnvironment();
    }

    @Override
    public @NonNull List<String> getLoadedMods() {
        // Ids come from each mod's metadata, so the list holds mod ids, not display names;
        // Stream.toList gives an unmodifiable list.
        return FabricLoader.getInstance().getAllMods().stream().map(mod -> mod.getMetadata().getId()).toList();
    }

    /**
     * Energy is only offered while an EnergyManager is installed, which on Fabric depends on the
     * Reborn energy mod being present.
     */
    @Override
    public @NonNull List<EnvironmentFeature> getEnvironmentFeatures() {
        // The list is rebuilt on every call, so it reflects whether an EnergyManager is installed
        // at the time of asking; with none, the result is empty, not null.
        List<EnvironmentFeature> environmentFeatures = new ArrayList<>();
        if (EnergyManager.isAvailable()) {
            environmentFeatures.add(EnvironmentFeature.ENERGY);
        }
        return environmentFeatures;
    }

    @Override
    public @NonNull EnvironmentType getEnvironmentType() {
        return EnvironmentType.FABRIC;
    }

    @Override
    public <T extends CustomPacketPayload> void addConfigC2S(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NonNull BiConsumer<T, ServerConfigurationPacketListener> handler) {
        // The codec is registered first, so the payload type is known to Fabric API by the time
        // its receiver is added.
        PayloadTypeRegistry.configurationC2S().register(type, codec);
        // Fabric's context is narrowed to the configuration network handler, which is the argument
        // the handler expects.
        ServerConfigurationNetworking.registerGlobalReceiver(type, (payload, context) -> handler.accept(payload, context.networkHandler()));
    }

    @Override
    public <T extends CustomPacketPayload> void addConfigS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec) {
        // No receiver is added here; this side only has to be able to encode the type.
        PayloadTypeRegistry.configurationS2C().register(type, codec);
    }

    @Override
    public <T extends CustomPacketPayload> void addPlayC2S(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NonNull BiConsumer<T, ServerPlayer> handler) {
        PayloadTypeRegistry.playC2S().register(type, codec);
        // In play, the context yields the sending player instead of a network handler.
        ServerPlayNetworking.registerGlobalReceiver(type, (payload, context) -> handler.accept(payload, context.player()));
    }

    @Override
    public <T extends CustomPacketPayload> void addPlayS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec) {
        PayloadTypeRegistry.playS2C().register(type, codec);
    }
}
