// Stand-in for Fabric Loader's FabricLoader: the loaded mods, filled by the Fabric start.
package net.fabricmc.loader.api;

import java.util.ArrayList;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final List<ModContainer> mods = new ArrayList<>();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public List<ModContainer> getAllMods() {
        return mods;
    }
}
