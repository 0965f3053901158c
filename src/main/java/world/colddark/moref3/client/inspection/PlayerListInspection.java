/*
 * Lists the plain-text names of the players in the client's current level, one per line under a
 * translated title, in the inspection's own group.
 */
package world.colddark.moref3.client.inspection;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.resources.language.I18n;

import org.jspecify.annotations.NonNull;

public class PlayerListInspection extends BasicInspection {
    public PlayerListInspection() {
        super("loaded_players", new DisplayFlag[]{DisplayFlag.NEEDS_LEVEL});
    }

    @Override
    public void display(@NonNull DebugScreenDisplayer displayer, @NonNull Minecraft minecraft) {
        displayer.addToGroup(getID(), I18n.get("moref3.debug.title.loaded_players"));
        // requireNonNull relies on the NEEDS_LEVEL flag, which has already stopped display when
        // the level is null.
        Objects.requireNonNull(minecraft.level).players().forEach(
                abstractClientPlayer -> displayer.addToGroup(this.getID(), abstractClientPlayer.getPlainTextName()));
    }
}
