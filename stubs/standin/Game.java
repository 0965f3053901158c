// Stand-in for the game's main loop: one server and one client in this process, the mod started under a loader.
package standin;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

public final class Game {
    public static final MinecraftServer SERVER = new MinecraftServer();

    private Game() {
    }

    /** Starts the mod under {@code fabric} or {@code neoforge}. */
    public static void start(String loader) {
        switch (loader) {
            case "fabric" -> FabricStart.start(true);
            case "neoforge" -> NeoForgeStart.start();
            default -> throw new IllegalArgumentException("Unknown loader: " + loader);
        }
    }

    /** A server tick, then a client tick: each side handles what the other sent before. */
    public static void tick() {
        SERVER.tickServer();
        Minecraft.getInstance().tick();
    }

    /** Connects the client and ticks through configuration until it plays. */
    public static void connect(String playerName) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.connect(SERVER, playerName);
        for (int i = 0; i < 10 && minecraft.level == null; i++) {
            tick();
        }
        if (minecraft.level == null) {
            throw new IllegalStateException("The client did not reach play");
        }
    }
}
