// Stand-in for Fabric API's FabricDataGenerator, which no registry here serves.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

/** A data generator: the packs made on it, each writing what its providers make. */
public class FabricDataGenerator {
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /** A pack and the providers added to it. */
    public static class Pack {
        public final List<Object> providers = new ArrayList<>();
    }
}
