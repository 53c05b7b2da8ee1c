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

/**
 * Attaches the cosmic dust placed feature to biomes tagged as End biomes. The placed feature
 * itself must exist under this key in data, or the modification has nothing to resolve.
 */
public class CosmicDustPlacement {
    // Registry key for the cosmic dust placed feature
    public static final class_5321<class_6796> COSMIC_DUST_PLACED_KEY = class_5321.method_29179(
        class_7924.field_41245, 
        class_2960.method_60655("legendarymonuments", "cosmic_dust_placed")
    );
    
    // End biomes tag - this is a vanilla biome tag
    private static final class_6862<class_1959> END_BIOMES = class_6862.method_40092(
        class_7924.field_41236, 
        class_2960.method_60655("minecraft", "is_end")
    );
    
    /**
     * Registers biome modifications for the cosmic dust placed feature
     * This is called during mod initialization
     */
    public static void registerPlacements() {
        // Add our cosmic dust to all End biomes using the vanilla End biome tag
        BiomeModifications.addFeature(
            BiomeSelectors.tag(END_BIOMES),
            class_2893.class_2895.field_13178,
            COSMIC_DUST_PLACED_KEY
        );
        
        // Registering here only queues the biome modification. It is applied when biomes are
        // loaded.
        LegendaryMonuments.LOGGER.info("Registered cosmic dust placements for all End biomes");
    }
}
