package world.colddark.moref3.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import standin.FabricStart;

class FabricServerOnlyTest extends StartedGame {
    @Test
    void noAdvertisementGoesToAClientWithoutTheMod() {
        // With start(false), the client must get no custom payload at all after connecting.
        FabricStart.start(false);
        connect();
        assertEquals(0, payloadsReceived());
    }
}
