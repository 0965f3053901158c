// Stand-in for Minecraft's ServerConfigurationPacketListenerImpl: runs the queued configuration tasks one at a time.
package net.minecraft.server.network;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.minecraft.client.multiplayer.ClientConfigurationPacketListenerImpl;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;

import org.jspecify.annotations.Nullable;

import standin.Payloads;

public class ServerConfigurationPacketListenerImpl extends ServerCommonPacketListenerImpl implements ServerConfigurationPacketListener {
    private final Queue<ConfigurationTask> configurationTasks = new ArrayDeque<>();
    private @Nullable ConfigurationTask currentTask;

    public ServerConfigurationPacketListenerImpl(MinecraftServer server, Connection connection, CommonListenerCookie cookie) {
        super(server, connection, cookie);
    }

    /** The loaders queue their tasks, then the tasks run in order. */
    public void startConfiguration() {
        ServerConfigurationConnectionEvents.CONFIGURE.invoker().onSendConfiguration(this, server);
        NeoForge.EVENT_BUS.post(new RegisterConfigurationTasksEvent(this));
        startNextTask();
    }

    @Override
    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return Payloads.canReceive(Payloads.Flow.CONFIGURATION_TO_CLIENT, type.id());
    }

    private void startNextTask() {
        currentTask = configurationTasks.poll();
        if (currentTask == null) {
            // An empty queue ends configuration here, whereas Minecraft sends its finish packet
            // from the last task it queues itself.
            send((Packet<ClientConfigurationPacketListenerImpl>) ClientConfigurationPacketListenerImpl::handleConfigurationFinished);
        } else {
            currentTask.start(this::send);
        }
    }

    private void finishCurrentTask(ConfigurationTask.Type key) {
        ConfigurationTask.Type current = currentTask == null ? null : currentTask.type();
        if (!key.equals(current)) {
            throw new IllegalStateException("Unexpected request for task finish, current task: " + current + ", requested: " + key);
        }
        startNextTask();
    }

    public void handleConfigurationFinished() {
        // Places the player at once in this stub; Minecraft first finishes its join-world task and
        // checks that the player may log in, disconnecting them otherwise.
        server.placeNewPlayer(connection, cookie);
    }
}
