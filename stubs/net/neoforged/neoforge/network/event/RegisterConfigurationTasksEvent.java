// Stand-in for NeoForge's RegisterConfigurationTasksEvent: fired when a connection's configuration starts.
package net.neoforged.neoforge.network.event;

import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.neoforged.bus.api.Event;

public class RegisterConfigurationTasksEvent extends Event {
    private final ServerConfigurationPacketListener listener;

    public RegisterConfigurationTasksEvent(ServerConfigurationPacketListener listener) {
        this.listener = listener;
    }

    public ServerConfigurationPacketListener getListener() {
        return listener;
    }
}
