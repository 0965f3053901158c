package world.colddark.moref3.client.inspection;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public interface InspectionController {
    /**
     * Refresh the controller.
     * <br/>
     * Refreshing an InspectionController usually means sending packets to the integrated or dedicated server to
     * query a certain value. Requests should only be sent once until the {@link world.colddark.moref3.network.QueryState} returns to None.
     *
     * @param minecraft guaranteed non-null instance of the minecraft client
     */
    void refresh(Minecraft minecraft);

    /**
     * Gets the payloads that this controller handles.
     * <br/>
     * The controller should be able to receive payloads via a mechanism like {@link InspectionController#receivePayload(CustomPacketPayload)}.
     *
     * @return a list of payload identifiers this controller handles.
     */
    List<Identifier> getHandledPayloads();

    /**
     * Checks if the controller is networked
     * <br/>
     * If networking is supported then the controller should be attempting to query the server.
     * In some implementations this may depend on client state, which may affect the response of this method.
     *
     * @return if this controller is networked on the current client.
     */
    default boolean isNetworked() {
        // With this default, a controller that lists any payload id is treated as networked.
        return !getHandledPayloads().isEmpty();
    }

    /**
     * Provide a received payload
     * <br/>
     * For a networked controller, the server may send the client the resolution for an action like a server query.
     * This method should accept that resolution. Otherwise, throw an {@link IllegalStateException}.
     *
     * @param payload the non-null payload to receive.
     */
    default void receivePayload(CustomPacketPayload payload) {
        // Thrown for controllers that list payloads but do not override this method, since
        // Inspections routes each listed id here.
        throw new IllegalStateException(
                "Attempted to deliver payload to controller '%s', which has no receiver method".formatted(
                        this.getClass().getName()
                ));
    }
}
