/*
 * Base for inspections with one fixed identifier, a fixed list of display flags and no controller
 * by default. Subclasses pass in an id and flags and override the rest as they need.
 */
package world.colddark.moref3.client.inspection;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

import world.colddark.moref3.MoreF3;

/** Inspection superclass that supports a single identifier and accepts Display Flags */
abstract class BasicInspection implements Inspection {
    private final List<DisplayFlag> flags;
    private final Identifier identifier;

    @Override
    public @NonNull List<DisplayFlag> getFlags() {
        return this.flags;
    }

    @Override
    public @NonNull Identifier getID() {
        return this.identifier;
    }

    @Override
    public Optional<InspectionController> getController() {
        return Optional.empty();
    }

    protected BasicInspection(Identifier id, DisplayFlag[] flags) {
        this.identifier = id;
        // List.of copies the array into an unmodifiable list, so later changes to the passed array
        // do not reach getFlags.
        this.flags = List.of(flags);
    }

    protected BasicInspection(String id, DisplayFlag[] flags) {
        this(Identifier.tryBuild(MoreF3.MOD_ID, id), flags);
    }
}
