// Stand-in for Minecraft's Identifier: a namespace and a path, both validated.
package net.minecraft.resources;

import org.jspecify.annotations.Nullable;

public record Identifier(String namespace, String path) {
    public Identifier {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
    }

    public static @Nullable Identifier tryBuild(String namespace, String path) {
        try {
            return new Identifier(namespace, path);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    /** Reads {@code namespace:path}; without a colon the namespace is {@code minecraft}. */
    public static Identifier parse(String text) {
        int colon = text.indexOf(':');
        // A leading colon, as in ":stone", leaves an empty namespace, which the constructor
        // rejects; Minecraft reads it as minecraft:stone.
        return colon < 0 ? withDefaultNamespace(text) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
    }

    public String getNamespace() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
