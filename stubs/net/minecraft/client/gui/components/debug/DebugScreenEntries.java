// Stand-in for Minecraft's DebugScreenEntries: the registered entries, in registration order.
package net.minecraft.client.gui.components.debug;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class DebugScreenEntries {
    /**
     * Starts empty, unlike Minecraft, whose class registers its built-in entries.
     */
    private static final Map<Identifier, DebugScreenEntry> ENTRIES = new LinkedHashMap<>();

    private DebugScreenEntries() {
    }

    private static Identifier register(Identifier id, DebugScreenEntry entry) {
        ENTRIES.put(id, entry);
        return id;
    }

    public static Map<Identifier, DebugScreenEntry> allEntries() {
        return Collections.unmodifiableMap(ENTRIES);
    }
}
