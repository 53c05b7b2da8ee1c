package github.jorgaomc.util;

import github.jorgaomc.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

/**
 * Adds pools to vanilla loot tables through the Fabric event. The vanilla pools stay in place, so
 * the mod's shards drop in addition to the normal loot.
 */
public class ModLootTableModifiers {
    // IDs for vanilla loot tables we want to modify
    private static final class_2960 WARDEN_ID = class_2960.method_60655("minecraft", "entities/warden");
    private static final class_2960 WITHER_ID = class_2960.method_60655("minecraft", "entities/wither");
    
    /**
     * Registers the modification events for vanilla loot tables
     * Using the Fabric API approach for loot tables
     */
    public static void modifyLootTables() {
        // Register the event using Fabric API's loot table modification events
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Check if this is one of the mob loot tables we want to modify
            if (WARDEN_ID.equals(key.method_29177())) {
                // Create a pool with our mod's shards
                class_55.class_56 poolBuilder = class_55.method_347()
                    .method_352(class_44.method_32448(1.0f))
                    .method_351(class_77.method_411(ModItems.DARKSTONE_SHARD))
                    .method_351(class_77.method_411(ModItems.LIGHTSTONE_SHARD));
                // add pool to builder
                tableBuilder.pool(poolBuilder.method_355());
            }
            // This is a separate check, not an else, though only one id can match a given table.
            // Each matching table gets one pool that rolls once and picks one of the two shards
            // with equal weight.
            if (WITHER_ID.equals(key.method_29177())) {
                // Create a pool with our mod's shards
                class_55.class_56 poolBuilder = class_55.method_347()
                    .method_352(class_44.method_32448(1.0f))
                    .method_351(class_77.method_411(ModItems.DARKSTONE_SHARD))
                    .method_351(class_77.method_411(ModItems.LIGHTSTONE_SHARD));
                // add pool to builder
                tableBuilder.pool(poolBuilder.method_355());
            }
        });
    }
}
