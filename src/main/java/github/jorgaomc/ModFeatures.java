package github.jorgaomc;

import github.jorgaomc.world.CosmicDustFeature;
import github.jorgaomc.world.FootprintFeature;
import github.jorgaomc.world.StakeFeature;

/**
 * Groups the world generation feature registrations in one place.
 */
public class ModFeatures {

    /**
     * Each feature class is registered here, once, from LegendaryMonuments.onInitialize.
     */
    public static void registerFeatures() {
        // Register world generation features from the dedicated classes
        FootprintFeature.register();
        CosmicDustFeature.register();
        StakeFeature.register();
    }
}
