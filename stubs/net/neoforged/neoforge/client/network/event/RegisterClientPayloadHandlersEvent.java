// Stand-in for NeoForge's RegisterClientPayloadHandlersEvent: a client handler takes its type's payloads in either phase.
package net.neoforged.neoforge.client.network.event;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import standin.Payloads;

public class RegisterClientPayloadHandlersEvent extends Event {
    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, IPayloadHandler<T> handler) {
        for (Payloads.Flow flow : new Payloads.Flow[]{Payloads.Flow.CONFIGURATION_TO_CLIENT, Payloads.Flow.PLAY_TO_CLIENT}) {
            Payloads.registerReceiver(flow, type.id(),
                    (payload, listener) -> handler.handle((T) payload, new IPayloadContext(listener, Minecraft.getInstance().player)));
        }
    }
}
