/*
 * Debug screen entry that lists, under its own group, each custom payload identifier recorded by
 * PayloadWatcher. A title line comes first, and a placeholder takes the place of the list when
 * there is no server or nothing has been seen yet.
 */
package world.colddark.moref3.client.entries;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jspecify.annotations.Nullable;

import world.colddark.moref3.MoreF3;
import world.colddark.moref3.client.backing.PayloadWatcher;

public class DebugEntryCustomPayloads implements DebugScreenEntry {
    public static final Identifier IDENTIFIER = Identifier.fromNamespaceAndPath(MoreF3.MOD_ID, "custom_payloads");

    @Override
    public void display(DebugScreenDisplayer debugScreenDisplayer, @Nullable Level level, @Nullable LevelChunk levelChunk, @Nullable LevelChunk levelChunk2) {
        Minecraft mc = Minecraft.getInstance();

        debugScreenDisplayer.addToGroup(IDENTIFIER, I18n.get("moref3.debug.title.custom_payloads"));
        // With neither a remote server nor an integrated singleplayer server there is no
        // connection to report on, so the no-server placeholder is shown.
        if (mc.getCurrentServer() == null && mc.getSingleplayerServer() == null) {
            debugScreenDisplayer.addToGroup(IDENTIFIER, I18n.get("moref3.debug.placeholder.shared.no_server"));
        } else if (PayloadWatcher.getSeen().isEmpty()) {
            debugScreenDisplayer.addToGroup(IDENTIFIER, I18n.get("moref3.debug.placeholder.custom_payloads.none"));
        } else {
            // Each identifier becomes one line in its string form; the order comes from the
            // snapshot set and is not fixed.
            debugScreenDisplayer.addToGroup(IDENTIFIER, PayloadWatcher.getSeen().stream().map(Identifier::toString).toList());
        }
    }
}
