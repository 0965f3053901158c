/*
 * Shows the energy of the looked-at block in the debug screen's block group, using a
 * BlockEnergyController that the registry refreshes before each display. The inspection is only
 * registered when the client environment has the energy feature. It only runs when the server
 * reports that feature and a level is loaded. What it draws depends on the controller's latest
 * query state.
 */
package world.colddark.moref3.client.inspection;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.resources.language.I18n;

import org.jspecify.annotations.NonNull;

import world.colddark.moref3.client.inspection.controller.BlockEnergyController;
import world.colddark.moref3.client.notmixin.DebugEntryLookingAtAccessor;
import world.colddark.moref3.network.QueryState;
import world.colddark.moref3.util.EnvironmentFeature;
import world.colddark.moref3.util.GameEnvironment;
import world.colddark.moref3.util.Spinner;

public class BlockEnergyInspection extends BasicInspection {
    private final @NonNull BlockEnergyController controller;

    public BlockEnergyInspection() {
        super("block_energy", new DisplayFlag[]{DisplayFlag.NEEDS_LEVEL});
        this.controller = new BlockEnergyController();
    }

    @Override
    public boolean supportsCurrentClient() {
        return GameEnvironment.getInstance().hasFeature(EnvironmentFeature.ENERGY);
    }

    @Override
    public @NonNull List<EnvironmentFeature> getNeededFeatures() {
        return List.of(EnvironmentFeature.ENERGY);
    }

    @Override
    public Optional<InspectionController> getController() {
        return Optional.of(controller);
    }

    /**
     * There is one spinner per inspection, and each waiting frame calls next on it, so the waiting
     * line animates from frame to frame.
     */
    private final Spinner mySpinner = new Spinner();

    @Override
    public void display(@NonNull DebugScreenDisplayer displayer, @NonNull Minecraft minecraft) {
        var state = controller.getLatestReply();

        switch (state) {
            // No query yet, or a failed query, adds no line at all.
            case QueryState.None ignored -> {
            }
            case QueryState.Failed ignored -> {
            }
            case QueryState.Waiting ignored -> displayer.addToGroup(DebugEntryLookingAtAccessor.getBlockGroup(),
                    I18n.get("moref3.debug.placeholder.energy.waiting") + mySpinner.next());
            case QueryState.Success<?> ignored -> {
                // A successful reply can still say the block has no energy, and that case gets its
                // own placeholder line.
                if (controller.getAvailable()) {
                    // Puts the system name in brackets, then now/max and the unit abbreviation, so
                    // now 40 and max 100 give "(name) 40/100 abbr".
                    displayer.addToGroup(DebugEntryLookingAtAccessor.getBlockGroup(), "(%s) %s/%s %s"
                            .formatted(controller.getSystemName(),
                                    controller.getNow(),
                                    controller.getMax(),
                                    controller.getAbbreviation()));
                } else {
                    displayer.addToGroup(DebugEntryLookingAtAccessor.getBlockGroup(),
                            I18n.get("moref3.debug.placeholder.energy.none"));
                }
            }
        }
    }
}
