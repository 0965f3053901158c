package world.colddark.moref3.client.inspection;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

import world.colddark.moref3.util.EnvironmentFeature;

public interface Inspection {

    /**
     * Checks if the current client supports this inspection.
     *
     * @return if it is supported.
     */
    default boolean supportsCurrentClient() {
        return true;
    }

    /**
     * Fetch the ID associated with this inspection.
     * It should be unique across all inspection IDs.
     *
     * @return the identifier this entry should be registered under.
     */
    @NonNull
    Identifier getID();

    /** Get what features will be needed for this inspection to work. Default: no feature requirements.*/
    default @NonNull List<EnvironmentFeature> getNeededFeatures() {
        // Returns a fresh mutable list on each call, and an empty list means the server feature
        // check always passes.
        return new ArrayList<>();
    }

    /**
     * Fetch the flags used to determine if this entry will be displayed.
     *
     * @return the flags set for this entry.
     */
    @NonNull
    List<DisplayFlag> getFlags();

    /**
     * Specialized method that fetches the controller for this entry ONLY if one is supported or needed.
     *
     * @return the controller or none.
     */
    Optional<InspectionController> getController();

    /**
     * Display method which is called whenever the entry is drawn and no flags failed.
     * Use {@link Minecraft}'s player or level fields to ensure that they are not null before using displayer to draw lines.
     *
     * @param displayer the current debug displayer for the frame.
     * @param minecraft a guaranteed non-null Minecraft instance.
     */
    void display(@NonNull DebugScreenDisplayer displayer, @NonNull Minecraft minecraft);

    enum DisplayFlag {
        /**
         * The lambda returns true when the check fails, so a missing client level hides the entry.
         */
        NEEDS_LEVEL((ins, mc) -> mc.level == null);


        private final Checker checker;

        public boolean checkFails(@NonNull Inspection ins, @NonNull Minecraft mc) {
            // True means the entry must not be displayed; callers stop at the first flag that
            // fails.
            return this.checker.check(ins, mc);
        }

        DisplayFlag(Checker checker) {
            this.checker = checker;
        }

        @FunctionalInterface
        private interface Checker { boolean check(@NonNull Inspection inspection, @NonNull Minecraft minecraft); }
    }
}
