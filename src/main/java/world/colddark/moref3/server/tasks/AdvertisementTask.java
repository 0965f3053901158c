/*
 * A configuration-phase task that sends the client one payload listing this environment's
 * features, then marks itself complete straight away so the listener can go on to its next task.
 * The listener it holds must implement ConfigListenerMethods, as the mixed-in configuration
 * listener does.
 */
package world.colddark.moref3.server.tasks;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.ConfigurationTask;

import org.jspecify.annotations.NonNull;

import world.colddark.moref3.MoreF3;
import world.colddark.moref3.network.s2c.ModAdvertisementS2C;
import world.colddark.moref3.server.addons.ConfigListenerMethods;
import world.colddark.moref3.util.GameEnvironment;

public record AdvertisementTask(ServerConfigurationPacketListener listener) implements ConfigurationTask {
    public static final Identifier ID = MoreF3.id("mod_advertisement");

    @Override
    public void start(Consumer<Packet<?>> connection) {
        // Completion is reported within start, right after sending, since this task waits for no
        // reply from the client. A listener without ConfigListenerMethods makes the cast throw
        // ClassCastException.
        connection.accept(new ClientboundCustomPayloadPacket(new ModAdvertisementS2C(GameEnvironment.getInstance().getEnvironmentFeatures())));
        ((ConfigListenerMethods) listener).f3CompleteTask(type());
    }

    @Override
    public @NonNull Type type() {
        // Builds a new Type on each call from the same ID string. The completion call in start
        // relies on Type comparing by value.
        return new Type(ID.toString());
    }
}
