package github.jorgaomc.world;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.ModBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;

/**
 * A world-generation feature that tries to place a single cosmic dust block near the origin the
 * generator supplies. It has no configuration of its own.
 */
public class CosmicDustFeature extends class_3031<class_3111> {
    // Singleton instance
    public static final class_3031<class_3111> INSTANCE = new CosmicDustFeature();
    
    private CosmicDustFeature() {
        // Uses the shared empty configuration instance, since this feature reads no settings.
        super(class_3111.field_24893);
    }
    
    /**
     * Register this feature with the game's registry system
     * This should be called from the main mod initializer
     */
    public static void register() {
        // Register the feature in the game registry
        class_2378.method_10230(
            class_7923.field_41144, 
            class_2960.method_60655("legendarymonuments", "cosmic_dust_feature"), 
            INSTANCE
        );
        
        LegendaryMonuments.LOGGER.info("Registered cosmic dust feature");
    }
    
    /**
     * Makes up to 10 random tries within ±3 blocks horizontally and ±2 vertically. It places at
     * most one block per call.
     */
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 pos = context.method_33655();
        class_5819 random = context.method_33654();
        
        // Find a valid placement position near the origin
        class_2338 placePos = null;
        
        // Try a few times to find a valid position
        for (int i = 0; i < 10; i++) {
            // Get the feature's position plus a small random offset to (possibly) scatter them out
            class_2338 tryPos = pos.method_10069(
                random.method_39332(-3, 3), 
                random.method_39332(-2, 2),
                random.method_39332(-3, 3)
            );
            
            // Verify the position is valid (current block is air and below is valid)
            if (isValidCosmicDustPosition(world, tryPos)) {
                // The first valid spot wins, so any later candidates are never tested.
                placePos = tryPos;
                break;
            }
        }
        
        // If we couldn't find a valid position, fail the feature
        if (placePos == null) {
            // Returning false tells the generator nothing was placed, which happens after all 10
            // tries fail.
            return false;
        }
        
        // Spawn the cosmic dust at the valid position
        placeCosmicDust(world, placePos);
        
        return true;
    }
    
    /**
     * Checks if a position is valid for spawning cosmic dust
     * 
     * @param world The world to check in
     * @param pos The position to check
     * @return True if the position is valid for cosmic dust placement
     */
    private boolean isValidCosmicDustPosition(class_5281 world, class_2338 pos) {
        // Current position must be air
        if (!world.method_8320(pos).method_26215()) {
            return false;
        }
        
        // Block below must be end stone, obsidian, or purpur
        class_2680 below = world.method_8320(pos.method_10074());
        // Compares the registry id string, so a block only counts if its id is exactly one of
        // these three vanilla ids. Tags and modded variants do not match.
        String blockName = class_7923.field_41175.method_10221(below.method_26204()).toString();
        return blockName.equals("minecraft:end_stone") || 
               blockName.equals("minecraft:obsidian") || 
               blockName.equals("minecraft:purpur_block");
    }
    
    /**
     * Places the cosmic dust block at the given position
     * 
     * @param world The world to modify
     * @param pos The position to place the block
     */
    private void placeCosmicDust(class_5281 world, class_2338 pos) {
        LegendaryMonuments.LOGGER.debug("Spawning cosmic dust block at {}", pos);
        // Flag 3 sends a block update and notifies clients.
        world.method_8652(pos, ModBlocks.COSMIC_DUST_BLOCK.method_9564(), 3);
    }
}
