/*
 * Mixes into the server's configuration packet listener to implement ConfigListenerMethods. This
 * exposes the listener's private task queue and its task-completion method to code such as
 * AdvertisementTask, which casts the listener to that interface. Shadowed members bind to the
 * target class's field and method, and the constructor exists only to satisfy the superclass.
 */
package world.colddark.moref3.server.mixin;

import java.util.Queue;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.server.network.ServerCommonPacketListenerImpl;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import world.colddark.moref3.server.addons.ConfigListenerMethods;

@Mixin(ServerConfigurationPacketListenerImpl.class)
public abstract class ServerConfigurationPacketListenerImplMixin extends ServerCommonPacketListenerImpl implements ConfigListenerMethods {

    /**
     * The listener's own pending configuration tasks, reached through Shadow instead of
     * reflection.
     */
    @Shadow @Final private Queue<ConfigurationTask> configurationTasks;

    @Shadow protected abstract void finishCurrentTask(ConfigurationTask.Type key);

    public ServerConfigurationPacketListenerImplMixin(MinecraftServer server, Connection connection, CommonListenerCookie cookie) {
        super(server, connection, cookie);
    }

    @Override
    public void f3AddTask(ConfigurationTask task) {
        // Adds to the pending queue instead of starting the task directly.
        configurationTasks.add(task);
    }

    @Override
    public void f3CompleteTask(ConfigurationTask.Type type) {
        // Delegates to the listener's completion method. The type given is expected to be that of
        // the task now running, as AdvertisementTask passes its own type().
        finishCurrentTask(type);
    }
}
