/*
 * Abstraction over the mod loader. It reports loaded mods, offered features and the loader type,
 * and accepts custom payload registrations for the configuration and play phases in both
 * directions. A single shared instance lives in the nested holder, is set by an implementing class
 * and is read through getInstance.
 */
package world.colddark.moref3.util;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.server.level.ServerPlayer;

import org.jspecify.annotations.NonNull;

public interface GameEnvironment {

    /**
     * Holder for the shared instance. Its private constructor stops it from being instantiated.
     */
    class Inner {
        private Inner() {
        }

        /**
         * The field is package-private, so only classes in this package, such as
         * ForgeEnvironment.setInstance, can assign it. It stays null until one does.
         */
        static GameEnvironment instance;
    }

    /**
     * Returns null until an implementation has stored itself.
     */
    static GameEnvironment getInstance() {
        return Inner.instance;
    }

    @NonNull
    List<String> getLoadedMods();

    @NonNull
    List<EnvironmentFeature> getEnvironmentFeatures();
    @NonNull
    EnvironmentType getEnvironmentType();

    default boolean isLoaded(@NonNull String mod) {
        // Reads the mod list from the shared instance instead of from this object, so the answer
        // is the same whichever implementation it is called on.
        List<String> loadedMods = GameEnvironment.getInstance().getLoadedMods();
        return loadedMods.contains(mod);
    }
    /**
     * Runs a contains check on the list from getEnvironmentFeatures. On ForgeEnvironment it is
     * true for ENERGY.
     */
    default boolean hasFeature(@NonNull EnvironmentFeature feature) {return getEnvironmentFeatures().contains(feature);}

    <T extends CustomPacketPayload> void addConfigC2S(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NonNull BiConsumer<T, ServerConfigurationPacketListener> handler);

    <T extends CustomPacketPayload> void addConfigS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec);

    <T extends CustomPacketPayload> void addPlayC2S(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, @NonNull BiConsumer<T, ServerPlayer> handler);

    <T extends CustomPacketPayload> void addPlayS2C(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec);

}
