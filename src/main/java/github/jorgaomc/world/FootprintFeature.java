package github.jorgaomc.world;

import github.jorgaomc.LegendaryMonuments;
import github.jorgaomc.ModBlocks;

import net.minecraft.class_2248;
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
 * A world-generation feature that drops one random footprint block on the surface near the origin.
 */
public class FootprintFeature extends class_3031<class_3111> {
    // Singleton instance
    public static final class_3031<class_3111> INSTANCE = new FootprintFeature();
    
    /**
     * No configuration is needed, so the shared empty config is passed in.
     */
    private FootprintFeature() {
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
            class_2960.method_60655("legendarymonuments", "footprint_feature"), 
            INSTANCE
        );
        
        LegendaryMonuments.LOGGER.info("Registered footprint feature");
    }
    
    /**
     * Makes up to 5 tries within ±1 block horizontally, ignoring the origin's Y. Each column is
     * snapped to its surface, so the height comes from terrain rather than from the placement.
     */
    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 pos = context.method_33655();
        class_5819 random = context.method_33654();
        
        // Find a valid placement position near the origin
        class_2338 placePos = null;
        
        // Try a few times to find a valid position
        for (int i = 0; i < 5; i++) {
            // Get the feature's position plus a small random offset
            class_2338 tryPos = pos.method_10069(
                random.method_39332(-1, 1), 
                0,
                random.method_39332(-1, 1)
            );
            
            // Find the surface above the top solid block
            tryPos = getTopSolidBlock(world, tryPos);
            
            // Verify the position is valid (current block is air and below is solid)
            if (isValidFootprintPosition(world, tryPos)) {
                // The first valid surface spot is used and the loop stops there.
                placePos = tryPos;
                break;
            }
        }
        
        // If we couldn't find a valid position, fail the feature
        if (placePos == null) {
            // Returning false signals that nothing was placed after every try was rejected.
            return false;
        }
        
        // Select which footprint block to place
        placeRandomFootprint(world, placePos, random);
        
        return true;
    }
    
    /**
     * Gets the position of the topmost solid block in the column of the given position
     * This ensures footprints will appear on the ground.
     * 
     * @param world The world to check in
     * @param pos The position whose column is searched from the top of the world
     * @return A position just above the top solid block
     */
    private class_2338 getTopSolidBlock(class_5281 world, class_2338 pos) {
        // Scans from the top build limit downward, so leaves or other solid blocks above the
        // ground count as the surface.
        int topY = world.method_31600();
        // The top Y is exclusive, so the scan starts at topY - 1, the highest buildable layer.
        class_2338.class_2339 mutablePos = new class_2338.class_2339(pos.method_10263(), topY - 1, pos.method_10260());
        
        // Search downward for the first solid block
        while (mutablePos.method_10264() > world.method_31607()) {
            // The loop stops at the bottom limit without checking that layer. If no solid block is
            // found, the result is the position one above the bottom, which the validity check
            // then tests.
            class_2680 state = world.method_8320(mutablePos);
            
            // If this block isn't air and is solid, we found our surface
            if (!state.method_26215() && state.method_26234(world, mutablePos)) {
                // We found a solid block - return the position just above it
                break;
            }
            
            // Move down one block
            mutablePos.method_10100(0, -1, 0);
        }
        
        // Return position just above the solid block
        return mutablePos.method_10084();
    }
    
    /**
     * Checks if a position is valid for spawning a footprint
     * 
     * @param world The world to check in
     * @param pos The position to check
     * @return True if the position is valid for footprint placement
     */
    private boolean isValidFootprintPosition(class_5281 world, class_2338 pos) {
        // Current position must be air
        if (!world.method_8320(pos).method_26215()) {
            return false;
        }
        
        // Block below must be solid
        class_2680 below = world.method_8320(pos.method_10074());
        // The block below must be both solid and full-faced on top. For example, slabs and fences
        // below fail this check.
        return below.method_51367() && below.method_26234(world, pos.method_10074());
    }
    
    /**
     * Randomly selects and places one of the three possible footprint types
     * 
     * @param world The world to modify
     * @param pos The position to place the block
     * @param random The random source
     */
    private void placeRandomFootprint(class_5281 world, class_2338 pos, class_5819 random) {
        // Choose which footprint to place
        int type = random.method_43048(3);
        // The three types are equally likely, at 1/3 each. The default case only satisfies
        // definite assignment.
        class_2248 footprintBlock;
        
        // Which block is picked depends only on the random roll, not on the biome.
        switch (type) {
            case 0:
                footprintBlock = ModBlocks.TERRAKION_FOOTPRINTS;
                LegendaryMonuments.LOGGER.debug("Spawning Terrakion footprint at {}", pos);
                break;
            case 1:
                footprintBlock = ModBlocks.COBALION_FOOTPRINTS;
                LegendaryMonuments.LOGGER.debug("Spawning Cobalion footprint at {}", pos);
                break;
            case 2:
            default:
                footprintBlock = ModBlocks.VIRIZION_FOOTPRINTS;
                LegendaryMonuments.LOGGER.debug("Spawning Virizion footprint at {}", pos);
                break;
        }
        
        // Place the chosen footprint block
        world.method_8652(pos, footprintBlock.method_9564(), 3);
    }
}
