/*
 * A debug screen entry that lists the plain-text name of each player in the current level under
 * its group label, or shows a no-level placeholder when level is null. Names that fail the
 * username pattern are wrapped in a placeholder rather than shown raw.
 */
package world.colddark.moref3.entries;

import java.util.List;

import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;

import org.jspecify.annotations.Nullable;

import world.colddark.moref3.MoreF3;

public class DebugEntryLoadedPlayers implements DebugScreenEntry {
    public static final Identifier IDENTIFIER = Identifier.fromNamespaceAndPath(MoreF3.MOD_ID, "loaded_players");
    /**
     * matches requires the whole name to fit, so it must be 3 to 16 letters, digits or
     * underscores: Steve passes, while A or a name containing a space does not.
     */
    private static final String USERNAME_PATTERN = "[a-zA-Z0-9_]{3,16}";

    @Override
    public void display(DebugScreenDisplayer debugScreenDisplayer, @Nullable Level level, @Nullable LevelChunk levelChunk, @Nullable LevelChunk levelChunk2) {
        // Group label
        debugScreenDisplayer.addToGroup(IDENTIFIER, I18n.get("moref3.debug.title.loaded_players"));

        // Without a level there are no loaded players to show
        if (level != null) {
            List<? extends Player> players = level.players();

            players.stream().map(p -> {
                var name = p.getPlainTextName();

                // Failing names are still listed, with the raw name passed as the translation's
                // format argument.
                if (name.matches(USERNAME_PATTERN)) return name;
                else return I18n.get("moref3.debug.placeholder.loaded_players.invalid", name);
            }).forEach(n -> {
                debugScreenDisplayer.addToGroup(IDENTIFIER, n);
            });
        }
        else {
            debugScreenDisplayer.addToGroup(IDENTIFIER, I18n.get("moref3.debug.placeholder.shared.no_level"));
        }
    }
}
