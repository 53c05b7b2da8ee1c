// Stand-in for Minecraft's LootTable (net.minecraft.class_52): its pools.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        // Fabric's FabricLootTableBuilder.pool(LootPool), injected into LootTable.Builder.
        public class_53 pool(class_55 pool) {
            pools.add(pool);
            return this;
        }

        public List<class_55> getPools() {
            return List.copyOf(pools);
        }
    }
}
