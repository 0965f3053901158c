// Stand-in for Minecraft's I18n: English texts from every assets/<namespace>/lang/en_us.json in a class path folder.
package net.minecraft.client.resources.language;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class I18n {
    private static Map<String, String> language;

    private I18n() {
    }

    /** The text for the key with the arguments put in; an unknown key stands for itself. */
    public static String get(String key, Object... args) {
        if (language == null) {
            language = load();
        }
        // Here a bad format throws, where Minecraft's I18n returns an error text instead.
        return String.format(language.getOrDefault(key, key), args);
    }

    private static Map<String, String> load() {
        Map<String, String> texts = new HashMap<>();
        try {
            for (URL assets : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                if (!"file".equals(assets.getProtocol())) {
                    continue;
                }
                try (Stream<Path> files = Files.list(Path.of(assets.toURI()))) {
                    for (Path file : files.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        try (Reader reader = Files.newBufferedReader(file)) {
                            texts.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return texts;
    }
}
