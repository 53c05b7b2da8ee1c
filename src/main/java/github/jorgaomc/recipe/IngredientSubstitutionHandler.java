package github.jorgaomc.recipe;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.ModItems;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_7923;

/**
 * Only logs a pairing between two items. No recipe or ingredient is changed here, so any real
 * substitution in crafting has to come from recipe data elsewhere.
 */
public class IngredientSubstitutionHandler {
    
    /**
     * Registers a server start listener that announces Dream String
     * as a substitute for regular String in recipes.
     */
    public static void register() {
        // Runs once the server has fully started, so the item registry is complete and both ids
        // can be looked up.
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            // Get the vanilla string item
            class_1792 vanillaString = class_1802.field_8276;
            class_1792 dreamString = ModItems.DREAM_STRING;
            
            LegendaryMonuments.LOGGER.info("Setting up Dream String as a substitute for regular string in recipes");
            
            // Log for debugging
            registerSubstitution(vanillaString, dreamString);
        });
    }
    
    /**
     * Registers a substitution between two items for use in recipes.
     * This is only logged for informational purposes.
     */
    private static void registerSubstitution(class_1792 originalItem, class_1792 substituteItem) {
        // A failed id lookup is caught and logged so that it cannot abort server startup. The
        // substitution is informational only, so nothing else depends on it.
        try {
            // Log registration for debugging
            LegendaryMonuments.LOGGER.info("Registered ingredient substitution: {} can be used in place of {}", 
                class_7923.field_41178.method_10221(substituteItem).toString(),
                class_7923.field_41178.method_10221(originalItem).toString());
        } catch (Exception e) {
            LegendaryMonuments.LOGGER.error("Failed to register ingredient substitution", e);
        }
    }
}
