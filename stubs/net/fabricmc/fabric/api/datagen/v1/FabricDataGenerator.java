// Stand-in for Fabric API's FabricDataGenerator: the packs a mod's data generation creates. Providers are not modelled, so no files are written.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    private final String modId;
    private final List<Pack> packs = new ArrayList<>();

    public FabricDataGenerator(String modId) {
        this.modId = modId;
    }

    public Pack createPack() {
        Pack pack = new Pack(modId);
        packs.add(pack);
        return pack;
    }

    public List<Pack> getPacks() {
        return packs;
    }

    public record Pack(String modId) {
    }
}
