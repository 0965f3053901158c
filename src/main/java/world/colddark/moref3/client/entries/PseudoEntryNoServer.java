/*
 * Adds a single translated no-server notice to its own debug group while the shared shown flag is
 * false, and reset puts the flag back to false.
 */
package world.colddark.moref3.client.entries;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

import world.colddark.moref3.MoreF3;

public class PseudoEntryNoServer {
    private PseudoEntryNoServer() {}

    public static final @NonNull Identifier IDENTIFIER = Objects.requireNonNull(Identifier.tryBuild(MoreF3.MOD_ID,
            "no_server"));
    /**
     * An AtomicBoolean lets the flag be read and reset from any thread without extra locking.
     */
    private static final AtomicBoolean shown = new AtomicBoolean(false);

    public static void display(DebugScreenDisplayer displayer) {
        if (!shown.get()) {
            displayer.addToGroup(IDENTIFIER, I18n.get("moref3.info.no_server"));
        }
    }

    public static void reset() {
        shown.set(false);
    }

}
