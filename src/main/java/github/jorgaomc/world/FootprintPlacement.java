package github.jorgaomc.world;

import github.jorgaomc.LegendaryMonuments;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public class FootprintPlacement {
    // Registry key for the footprint placed feature
    public static final class_5321<class_6796> FOOTPRINT_PLACED_KEY = class_5321.method_29179(
        class_7924.field_41245, 
        class_2960.method_60655("legendarymonuments", "footprint_placed")
    );
    
    // Overworld biomes tag - this is a vanilla biome tag
    private static final class_6862<class_1959> OVERWORLD_BIOMES = class_6862.method_40092(
        class_7924.field_41236, 
        class_2960.method_60655("minecraft", "is_overworld")
    );
    
    /**
     * Registers biome modifications for the footprint placed feature
     * This is called during mod initialization
     */
    public static void registerPlacements() {
        // Add our footprint to all overworld biomes using the vanilla overworld biome tag
        BiomeModifications.addFeature(
            BiomeSelectors.tag(OVERWORLD_BIOMES),
            class_2893.class_2895.field_13178,
            FOOTPRINT_PLACED_KEY
        );
        
        LegendaryMonuments.LOGGER.info("Registered footprint placements for all overworld biomes");
    }
}
