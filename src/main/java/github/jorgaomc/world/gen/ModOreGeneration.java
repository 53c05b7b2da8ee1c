/*
 * Adds all ten ore placements from ModPlacedFeatures at step class_2893.class_2895.field_13176 to
 * every biome that BiomeSelectors.foundInOverworld matches. The five regular keys are added first,
 * then the five deepslate keys, each through its own BiomeModifications.addFeature call.
 * Everything runs in one try block whose catch logs any exception and returns normally, so a
 * caller can tell a failure from success only by the log.
 */
package github.jorgaomc.world.gen;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.world.ModPlacedFeatures;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_2893;

public class ModOreGeneration {
    public static void generateOres() {
        // Log the beginning of ore generation
        LegendaryMonuments.LOGGER.info("Registering ore generation features...");
        
        // A throw from any call skips the remaining additions and the success logs after it.
        // Features added before the throw stay added.
        try {
            LegendaryMonuments.LOGGER.info("Adding regular ore features to biomes");
            
            // Regular ore placement
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld(),
                    class_2893.class_2895.field_13176,
                    ModPlacedFeatures.REGIVOLT_ORE_PLACED_KEY
            );
            
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld(),
                    class_2893.class_2895.field_13176,
                    ModPlacedFeatures.REGIGLACE_ORE_PLACED_KEY
            );
            
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld(),
                    class_2893.class_2895.field_13176,
                    ModPlacedFeatures.REGIMETAL_ORE_PLACED_KEY
            );
            
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld(),
                    class_2893.class_2895.field_13176,
                    ModPlacedFeatures.REGISTONE_ORE_PLACED_KEY
            );
            
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld(),
                    class_2893.class_2895.field_13176,
                    ModPlacedFeatures.REGIDRAC_ORE_PLACED_KEY
            );
            
            // Reached only if all five regular additions returned without throwing.
            LegendaryMonuments.LOGGER.info("Successfully registered normal ore features");
            LegendaryMonuments.LOGGER.info("Adding deepslate ore features to biomes");
            
            // Deepslate ore placement
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld(),
                    class_2893.class_2895.field_13176,
                    ModPlacedFeatures.DEEPSLATE_REGIVOLT_ORE_PLACED_KEY
            );
            
            // The deepslate keys use the same selector and step as the regular ones, so both sets
            // reach the same biomes.
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld(),
                    class_2893.class_2895.field_13176,
                    ModPlacedFeatures.DEEPSLATE_REGIGLACE_ORE_PLACED_KEY
            );
            
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld(),
                    class_2893.class_2895.field_13176,
                    ModPlacedFeatures.DEEPSLATE_REGIMETAL_ORE_PLACED_KEY
            );
            
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld(),
                    class_2893.class_2895.field_13176,
                    ModPlacedFeatures.DEEPSLATE_REGISTONE_ORE_PLACED_KEY
            );
            
            BiomeModifications.addFeature(
                    BiomeSelectors.foundInOverworld(),
                    class_2893.class_2895.field_13176,
                    ModPlacedFeatures.DEEPSLATE_REGIDRAC_ORE_PLACED_KEY
            );
            
            // Reached only if all ten additions returned without throwing.
            LegendaryMonuments.LOGGER.info("Successfully registered deepslate ore features");
        } catch (Exception e) {
            // The exception is passed to the logger along with the message, and nothing is
            // rethrown.
            LegendaryMonuments.LOGGER.error("Error registering ore generation features", e);
        }
    }
}
