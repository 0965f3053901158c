/*
 * Lets other code queue an extra configuration task on a configuration listener and mark a task
 * type as finished.
 */
package world.colddark.moref3.server.addons;

import net.minecraft.server.network.ConfigurationTask;

public interface ConfigListenerMethods {
    void f3AddTask(ConfigurationTask task);

    void f3CompleteTask(ConfigurationTask.Type type);
}
