/*
 * Runs ore generation setup, then logs; the line appears even when generateOres caught an error.
 */
package github.jorgaomc.world.gen;

import github.jorgaomc.LegendaryMonuments;

public class ModWorldGeneration {
    public static void generateModWorldGen() {
        ModOreGeneration.generateOres();
        LegendaryMonuments.LOGGER.info("Registered ore generation features");
    }
}
