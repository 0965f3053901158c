// Stand-in for FML's ModList: the loaded mods, filled by the NeoForge start.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.neoforgespi.language.IModInfo;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final List<IModInfo> mods = new ArrayList<>();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public List<IModInfo> getMods() {
        return mods;
    }
}
