/*
 * Places one of four stake blocks near a feature origin when a suitable surface is found.
 * method_13151 draws up to five nearby candidates, moves each through getTopSolidBlock, and keeps
 * the first one that isValidStakePosition accepts. placeRandomStake then chooses the block and
 * writes it. A single INSTANCE is built at class load, and register adds it under
 * "legendarymonuments:stake_feature".
 */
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

public class StakeFeature extends class_3031<class_3111> {
    public static final class_3031<class_3111> INSTANCE = new StakeFeature();

    private StakeFeature() {
        super(class_3111.field_24893);
    }

    public static void register() {
        class_2378.method_10230(class_7923.field_41144, class_2960.method_60655("legendarymonuments", "stake_feature"), INSTANCE);
        LegendaryMonuments.LOGGER.info("Registered stake feature");
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 world = context.method_33652();
        class_2338 pos = context.method_33655();
        class_5819 random = context.method_33654();

        // Stays null until a candidate passes. Offsets span -3..3 on x and z and -1..3 on y, so
        // origin (10,64,10) with draws 2, 0 and -1 tries (12,64,9).
        class_2338 placePos = null;
        // Find a valid position to spawn the stake
        for (int attempts = 0; attempts < 5 && placePos == null; attempts++) {
            // Try to find a position within 3 blocks in each direction
            class_2338 tryPos = pos.method_10069(
                    random.method_39332(-3, 3),
                    random.method_39332(-1, 3),
                    random.method_39332(-3, 3)
            );
            
            // Get the top solid block
            tryPos = getTopSolidBlock(world, tryPos);
            
            // Verify the position is valid
            if (isValidStakePosition(world, tryPos)) {
                placePos = tryPos;
            }
        }

        // All five candidates failed, and false means nothing was placed.
        if (placePos == null) {
            return false;
        }

        placeRandomStake(world, placePos, random);
        return true;
    }

    /**
     * Scans down from three above pos, capped at world.method_31600() - 1, to the first state that
     * is not method_26215 and passes method_26234, then returns method_10084 of that spot. If
     * nothing matches, the scan stops at world.method_31607(). For example, y=64 starts the scan
     * at 67 unless the cap is lower.
     */
    private class_2338 getTopSolidBlock(class_5281 world, class_2338 pos) {
        class_2338.class_2339 mutable = new class_2338.class_2339(pos.method_10263(), Math.min(pos.method_10264() + 3, world.method_31600() - 1), pos.method_10260());
        while (mutable.method_10264() > world.method_31607()) {
            class_2680 state = world.method_8320(mutable);
            if (!state.method_26215() && state.method_26234(world, mutable)) {
                break;
            }
            mutable.method_10100(0, -1, 0);
        }
        return mutable.method_10084();
    }

    /**
     * Needs a method_26215 state at pos, and below it a block whose registry id equals one of five
     * listed ids or contains "nether". So "minecraft:nether_bricks" passes by the substring test,
     * while "minecraft:stone" fails.
     */
    private boolean isValidStakePosition(class_5281 world, class_2338 pos) {
        // Check if there's air at the position where we'll place the stake
        if (!world.method_8320(pos).method_26215()) {
            return false;
        }

        // Check if the block below is a valid nether block
        class_2680 below = world.method_8320(pos.method_10074());
        String blockName = class_7923.field_41175.method_10221(below.method_26204()).toString();
        return blockName.equals("minecraft:netherrack") || 
               blockName.equals("minecraft:soul_soil") || 
               blockName.equals("minecraft:basalt") ||
               blockName.equals("minecraft:crimson_nylium") ||
               blockName.equals("minecraft:warped_nylium") ||
               blockName.contains("nether"); // This will catch most nether blocks from other mods
    }

    private void placeRandomStake(class_5281 world, class_2338 pos, class_5819 random) {
        // Random selection with equal chances
        int type = random.method_43048(4);
        class_2248 stakeBlock;
        
        // Values 0, 1 and 2 pick fixed stakes, and default takes every other value, so
        // Groundblight is the fallback.
        switch (type) {
            case 0:
                stakeBlock = ModBlocks.FIRESCOURGE_STAKE;
                LegendaryMonuments.LOGGER.debug("Spawning Firescourge stake at {}", pos);
                break;
            case 1:
                stakeBlock = ModBlocks.GRASSWITHER_STAKE;
                LegendaryMonuments.LOGGER.debug("Spawning Grasswither stake at {}", pos);
                break;
            case 2:
                stakeBlock = ModBlocks.ICEREND_STAKE;
                LegendaryMonuments.LOGGER.debug("Spawning Icerend stake at {}", pos);
                break;
            default:
                stakeBlock = ModBlocks.GROUNDBLIGHT_STAKE;
                LegendaryMonuments.LOGGER.debug("Spawning Groundblight stake at {}", pos);
                break;
        }

        world.method_8652(pos, stakeBlock.method_9564(), 3);
    }
}
