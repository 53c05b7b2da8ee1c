package github.jorgaomc.world;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.world.gen.ModWorldGeneration;

/**
 * The single entry point for registering world-generation features.
 */
public class ModFeatures {

    /**
     * Registers the features before world generation so the placed features can find them by id.
     * The cosmic dust feature is not registered here.
     */
    public static void registerFeatures() {
        // Initialize the footprint feature
        FootprintFeature.register();
        
        // Initialize the stake feature
        StakeFeature.register();
        
        // Initialize all world generation components
        ModWorldGeneration.generateModWorldGen();
        
        LegendaryMonuments.LOGGER.info("Registered mod features and world generation");
    }
}
