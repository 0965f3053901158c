import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;

import standin.FabricStart;
import standin.Game;
import team.reborn.energy.api.SimpleEnergyStorage;

/**
 * Runs MoreF3 under the loader stand-in given as the first argument ({@code fabric} or
 * {@code neoforge}) and plays a scenario, one command a line, from the file given second or from
 * standard input. It prints each command, the debug screen when drawn, the chat and the log.
 */
public final class Example {
    /** The marker that the server's datapack puts before the JSON of its config message. */
    private static final String MAGIC_TEXT = "star-two-seven-six-seven-star-three-eight-five-five-pound";

    /**
     * The loader name is required: without a first argument, args[0] throws before the game
     * starts.
     */
    private Example() {
    }

    public static void main(String[] args) throws IOException {
        String loader = args[0];
        Game.start(loader);
        try (BufferedReader scenario = args.length > 1 ? Files.newBufferedReader(Path.of(args[1]))
                : new BufferedReader(new InputStreamReader(System.in))) {
            for (String line = scenario.readLine(); line != null; line = scenario.readLine()) {
                // The "#" test runs on the untrimmed line, so an indented "#" line is still run as
                // a command.
                if (!line.isBlank() && !line.startsWith("#")) {
                    System.out.println("> " + line);
                    // The line is split into at most two parts, the command name and the rest as
                    // one string, so spaces inside a config JSON are kept.
                    run(loader, line.trim().split("\\s+", 2));
                }
            }
        }
    }

    private static void run(String loader, String[] command) {
        Minecraft minecraft = Minecraft.getInstance();
        String rest = command.length > 1 ? command[1] : "";
        // Numbers are read only when the rest is digits, minus signs and spaces. "join Alice", or
        // no rest at all, gives none, and commands that index them then throw. Text like "3-4"
        // passes the pattern but fails parseInt.
        int[] numbers = rest.matches("[-\\d\\s]+") ? Arrays.stream(rest.split("\\s+")).mapToInt(Integer::parseInt).toArray() : new int[0];
        switch (command[0]) {
            case "join" -> Game.SERVER.join(rest);
            // place x y z [amount capacity]: a plain block, or an energy block of the loader's energy system
            case "place" -> Game.SERVER.overworld().setBlock(pos(numbers), numbers.length < 5 ? "block"
                    : loader.equals("fabric") ? new SimpleEnergyStorage(numbers[4], numbers[3]) : new SimpleEnergyHandler(numbers[4], numbers[3]));
            // energy x y z amount
            case "energy" -> {
                // Any other block, such as the plain "block" that place leaves, prints a notice
                // instead of failing.
                switch (Game.SERVER.overworld().getBlock(pos(numbers))) {
                    case SimpleEnergyStorage storage -> storage.amount = numbers[3];
                    case SimpleEnergyHandler handler -> handler.amount = numbers[3];
                    default -> System.out.println("No energy block there");
                }
            }
            // The answer must open with the marker for the client to read the rest as config JSON.
            case "config" -> Game.SERVER.triggerAnswers.put("moref3.config_trigger", Component.literal(MAGIC_TEXT).append(Component.literal(rest)));
            case "connect" -> Game.connect(rest);
            case "disconnect" -> minecraft.disconnect();
            case "command" -> minecraft.getConnection().sendCommand(rest);
            // look x y z: at the middle of that block
            case "look" -> minecraft.lookAt(new Vec3(numbers[0] + 0.5, numbers[1] + 0.5, numbers[2] + 0.5));
            case "tick" -> {
                // The count defaults to 1 when no number is given; "tick 0" does nothing.
                for (int i = 0; i < (numbers.length > 0 ? numbers[0] : 1); i++) {
                    // The count restarts each tick, so each line shows only that tick's payloads.
                    int before = minecraft.getConnection() == null ? 0 : minecraft.getConnection().getConnection().receivedPayloads;
                    Game.tick();
                    if (minecraft.getConnection() != null) {
                        System.out.println("  tick: the client got " + (minecraft.getConnection().getConnection().receivedPayloads - before) + " custom payload(s)");
                    }
                }
            }
            case "draw" -> minecraft.renderDebugScreen().forEach(line -> System.out.println("  | " + line));
            case "datagen" -> FabricStart.runDataGeneration();
            default -> System.out.println("Unknown command: " + command[0]);
        }
    }

    private static BlockPos pos(int[] numbers) {
        return new BlockPos(numbers[0], numbers[1], numbers[2]);
    }
}
