/*
 * A debug screen entry that lists every custom payload identifier recorded through add since the
 * last clear. The set is static, so all instances and callers share one record, and display reads
 * it each time the entry is drawn, after writing the group label.
 */
package world.colddark.moref3.entries;

import java.util.HashSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jspecify.annotations.Nullable;

import world.colddark.moref3.MoreF3;

public class DebugEntryCustomPayloads implements DebugScreenEntry {
    public static final Identifier IDENTIFIER = Identifier.fromNamespaceAndPath(MoreF3.MOD_ID, "custom_payloads");
    /**
     * Because this is a set, recording the same identifier twice shows it once, and the listing
     * order follows hashing, not arrival order.
     */
    private static final HashSet<Identifier> seenCustomPayloadIds = new HashSet<>();
    
    @Override
    public void display(DebugScreenDisplayer debugScreenDisplayer, @Nullable Level level, @Nullable LevelChunk levelChunk, @Nullable LevelChunk levelChunk2) {
        var minecraft = Minecraft.getInstance();

        // Group label
        debugScreenDisplayer.addToGroup(IDENTIFIER, I18n.get("moref3.debug.title.custom_payloads"));

        // Without a server connection there are no custom payloads to show
        if (minecraft.getCurrentServer() == null && minecraft.getSingleplayerServer() == null) {
            debugScreenDisplayer.addToGroup(IDENTIFIER, I18n.get("moref3.debug.placeholder.shared.no_server"));
        }
        else if (seenCustomPayloadIds.isEmpty()) {
            // Reached only when there is a server connection and nothing has been recorded yet.
            debugScreenDisplayer.addToGroup(IDENTIFIER, I18n.get("moref3.debug.placeholder.custom_payloads.none"));
        }
        else {
            // All identifiers go in as one list under the group, after the label.
            debugScreenDisplayer.addToGroup(IDENTIFIER, seenCustomPayloadIds.stream().map(Identifier::toString).toList());
        }
    }

    public static void add(Identifier id) {
        DebugEntryCustomPayloads.seenCustomPayloadIds.add(id);
    }

    public static void clear() {
        DebugEntryCustomPayloads.seenCustomPayloadIds.clear();
    }
}
