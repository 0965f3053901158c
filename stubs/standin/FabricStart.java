// Stand-in for Fabric Loader's start: reads every fabric.mod.json on the class path and runs its entry points.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FabricStart {
    private static final Logger LOGGER = LoggerFactory.getLogger("Fabric");
    /** The mods that the stand-ins in stubs/ provide, loaded beside those with metadata. */
    private static final List<String> PROVIDED = List.of("minecraft", "fabricloader", "fabric-api", "team_reborn_energy");
    private static final List<JsonObject> METADATA = new ArrayList<>();

    private FabricStart() {
    }

    /** Loads the mods and runs their main entry points, then, when the client has the mods, their client ones. */
    public static void start(boolean client) {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    METADATA.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<String> ids = new ArrayList<>(PROVIDED);
        METADATA.forEach(mod -> ids.add(mod.get("id").getAsString()));
        ids.forEach(id -> FabricLoader.getInstance().getAllMods().add(() -> () -> id));
        LOGGER.info("Loading {} mods: {}", ids.size(), ids);
        run("main", ModInitializer.class, (id, entry) -> entry.onInitialize());
        if (client) {
            run("client", ClientModInitializer.class, (id, entry) -> entry.onInitializeClient());
        }
    }

    /** Runs the data generation entry points, each with a generator for its mod. */
    public static List<FabricDataGenerator> runDataGeneration() {
        List<FabricDataGenerator> generators = new ArrayList<>();
        run("fabric-datagen", DataGeneratorEntrypoint.class, (id, entry) -> {
            FabricDataGenerator generator = new FabricDataGenerator(id);
            entry.onInitializeDataGenerator(generator);
            LOGGER.info("Data generation for {} created {} pack(s)", id, generator.getPacks().size());
            generators.add(generator);
        });
        return generators;
    }

    private static <T> void run(String key, Class<T> type, BiConsumer<String, T> action) {
        for (JsonObject mod : METADATA) {
            String id = mod.get("id").getAsString();
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) {
                continue;
            }
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                LOGGER.info("Starting {} entry point {} of {}", key, name.getAsString(), id);
                try {
                    action.accept(id, type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entry point " + name, e);
                }
            }
        }
    }
}
