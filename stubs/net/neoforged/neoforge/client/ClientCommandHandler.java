// Stand-in for NeoForge's ClientCommandHandler: the client commands and their dispatch.
package net.neoforged.neoforge.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class ClientCommandHandler {
    private static final Map<String, Consumer<String>> COMMANDS = new HashMap<>();

    private ClientCommandHandler() {
    }

    /** Stands for a registration through RegisterClientCommandsEvent; the command gets its whole line. */
    public static void register(String name, Consumer<String> command) {
        COMMANDS.put(name, command);
    }

    /** Runs the command when its first word names a client command; false sends it on to the server. */
    public static boolean runCommand(String command) {
        Consumer<String> found = COMMANDS.get(command.split(" ")[0]);
        if (found == null) {
            return false;
        }
        found.accept(command);
        return true;
    }
}
