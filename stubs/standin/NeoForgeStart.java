// Stand-in for NeoForge's start: constructs the @Mod classes, registers the @EventBusSubscriber classes on the bus, then fires setup and registration.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NeoForgeStart {
    private static final Logger LOGGER = LoggerFactory.getLogger("NeoForge");
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    /** The mods that the stand-ins in stubs/ provide, loaded beside those with metadata. */
    private static final List<String> PROVIDED = List.of("minecraft", "neoforge");

    private NeoForgeStart() {
    }

    public static void start() {
        List<Class<?>> classes = new ArrayList<>();
        PROVIDED.forEach(id -> ModList.get().getMods().add(() -> id));
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                Matcher ids = MOD_ID.matcher(new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8));
                while (ids.find()) {
                    String id = ids.group(1);
                    ModList.get().getMods().add(() -> id);
                }
                if ("file".equals(url.getProtocol())) {
                    classes.addAll(annotatedClasses(Path.of(url.toURI()).getParent().getParent()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        LOGGER.info("Loading mods: {}", ModList.get().getMods().stream().map(mod -> mod.getModId()).toList());

        // A class for both sides comes before one for the client alone.
        classes.stream().filter(type -> type.isAnnotationPresent(Mod.class))
                .sorted(Comparator.comparingInt(type -> -type.getAnnotation(Mod.class).dist().length))
                .forEach(NeoForgeStart::construct);
        classes.stream().filter(type -> type.isAnnotationPresent(EventBusSubscriber.class))
                .filter(type -> Arrays.stream(type.getDeclaredMethods()).anyMatch(method -> method.isAnnotationPresent(SubscribeEvent.class)))
                .forEach(NeoForge.EVENT_BUS::register);

        post(new FMLCommonSetupEvent());
        post(new RegisterPayloadHandlersEvent());
        post(new RegisterClientPayloadHandlersEvent());
    }

    private static void post(Event event) {
        LOGGER.info("Firing {}", event.getClass().getSimpleName());
        NeoForge.EVENT_BUS.post(event);
    }

    private static void construct(Class<?> type) {
        LOGGER.info("Constructing mod class {} of {}", type.getName(), type.getAnnotation(Mod.class).value());
        try {
            type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + type.getName(), e);
        }
    }

    /** The classes under a mod's folder that carry the loader's annotations, found in their bytes before loading. */
    private static List<Class<?>> annotatedClasses(Path root) throws IOException {
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (bytes.contains("Lnet/neoforged/fml/common/Mod;") || bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    try {
                        found.add(Class.forName(name));
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return found;
    }
}
