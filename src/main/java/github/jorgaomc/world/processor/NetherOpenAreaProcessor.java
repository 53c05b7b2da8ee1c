package github.jorgaomc.world.processor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import github.jorgaomc.LegendaryMonuments;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3491;
import net.minecraft.class_3492;
import net.minecraft.class_3499;
import net.minecraft.class_3828;
import net.minecraft.class_4538;
import net.minecraft.class_7923;

/**
 * Structure processor that checks the area around the placement pivot once per instance. The
 * result is only logged, and every block passes through unchanged.
 */
public class NetherOpenAreaProcessor extends class_3491 {

    /**
     * Codec bounds: horizontal radius 1..32, vertical radius 1..16, open fraction 0.0..1.0.
     * Decoding fails outside them.
     */
    public static final MapCodec<NetherOpenAreaProcessor> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        return instance.group(
                Codec.intRange(1, 32).fieldOf("horizontal_radius").forGetter((processor) -> processor.horizontalRadius),
                Codec.intRange(1, 16).fieldOf("vertical_radius").forGetter((processor) -> processor.verticalRadius),
                Codec.doubleRange(0.0, 1.0).fieldOf("min_open_percentage").forGetter((processor) -> processor.minOpenPercentage)
        ).apply(instance, NetherOpenAreaProcessor::new);
    });

    public static final class_3828<NetherOpenAreaProcessor> TYPE = () -> CODEC;

    private final int horizontalRadius;
    private final int verticalRadius;
    private final double minOpenPercentage;

    // Track if we've already validated this placement
    private boolean hasValidated = false;
    /**
     * Starts true, so until the first block is processed the location counts as valid.
     */
    private boolean isValidLocation = true;

    public NetherOpenAreaProcessor(int horizontalRadius, int verticalRadius, double minOpenPercentage) {
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        this.minOpenPercentage = minOpenPercentage;
    }

    @Override
    public class_3499.class_3501 method_15110(class_4538 world, class_2338 originalBlockPos, class_2338 pivot,
                                              class_3499.class_3501 originalBlockInfo, class_3499.class_3501 currentBlockInfo,
                                              class_3492 data) {

        // Only validate once per processor instance, using the first block processed
        if (!hasValidated) {
            // Set before the scan so later blocks of the same placement skip it. The flag is never
            // reset, so a reused instance keeps its first result.
            hasValidated = true;
            // Checks around the pivot, not around each block, so every block of one placement gets
            // the same answer.
            isValidLocation = isValidNetherOpenArea(world, pivot);
            LegendaryMonuments.LOGGER.info("Shrine placement validation at {}: {}",
                    pivot, isValidLocation ? "PASSED" : "FAILED");
        }

        // The validation result is only logged; blocks pass through unchanged
        return currentBlockInfo;
    }

    /**
     * Scans a (2h+1) x (2h+1) x (2v+1) box. With h=8 and v=4 that is 17*17*9 = 2601 reads, and the
     * loop ends early on nothing.
     */
    private boolean isValidNetherOpenArea(class_4538 world, class_2338 centerPos) {
        int openBlockCount = 0;
        int totalCheckedBlocks = 0;
        int lavaBlocksNearby = 0;
        int solidBlocksImmediate = 0;

        // Check every position in the area
        for (int x = -horizontalRadius; x <= horizontalRadius; x++) {
            for (int z = -horizontalRadius; z <= horizontalRadius; z++) {
                for (int y = -verticalRadius; y <= verticalRadius; y++) {
                    class_2338 checkPos = centerPos.method_10069(x, y, z);
                    class_2680 state = world.method_8320(checkPos);

                    // Every radius is at least 1, so the total is at least 27 and the later
                    // division never divides by zero.
                    totalCheckedBlocks++;

                    // Consider these blocks as "open":
                    // - Air blocks
                    // - Cave air
                    // - Non-solid blocks (tall grass, flowers, etc.)
                    // - Fire and soul fire
                    if (state.method_26215() || // Air
                            state.method_27852(class_2246.field_10543) || // Cave air
                            !state.method_51366() || // Non-solid blocks
                            state.method_27852(class_2246.field_10036) || // Fire
                            state.method_27852(class_2246.field_22089)) { // Soul fire
                        // Blocks that are not solid count as open, so the air and fire checks
                        // overlap with that one. A block is counted once either way.
                        openBlockCount++;
                    }

                    // Count lava pools nearby (10 or more lava blocks in small area is risky)
                    if (state.method_27852(class_2246.field_10164) &&
                            Math.abs(x) <= 2 && Math.abs(z) <= 2 && Math.abs(y) <= 1) {
                        // Lava only counts inside the 5x5x3 core (75 positions), so lava outside
                        // it never affects the limit of 10.
                        lavaBlocksNearby++;
                    }

                    // Count solid blocks immediately next to structure (too much solid = cramped)
                    if ((state.method_27852(class_2246.field_10515) || // Netherrack
                            state.method_27852(class_2246.field_23869) || // Blackstone
                            state.method_27852(class_2246.field_22091) || // Basalt
                            state.method_27852(class_2246.field_10114) || // Soul sand
                            state.method_27852(class_2246.field_22090))) { // Soul soil

                        // The 3x3x3 core holds 27 positions, pivot included. Up to 14 of the
                        // listed stones pass; 15 or more fail.
                        if (Math.abs(x) <= 1 && Math.abs(z) <= 1 && Math.abs(y) <= 1) {
                            solidBlocksImmediate++;
                        }
                    }
                }
            }
        }

        // Example: 1560 open of 2601 gives about 0.60.
        double openPercentage = (double) openBlockCount / totalCheckedBlocks;

        // Requirements:
        // 1. At least some open space overall (50% of normal requirement)
        // 2. Not too much lava nearby
        // 3. Not too many solid blocks immediately adjacent
        boolean hasEnoughOpenSpace = openPercentage >= (minOpenPercentage * 0.5);
        // Strict limits: 10 lava blocks fail, 9 pass.
        boolean notTooMuchLava = lavaBlocksNearby < 10;
        boolean notTooSolid = solidBlocksImmediate < 15;

        boolean result = hasEnoughOpenSpace && notTooMuchLava && notTooSolid;

        // Percentage is formatted with one decimal place, for example 60.0.
        LegendaryMonuments.LOGGER.info("Shrine validation details at {}: open={}% ({}/{}), lava={}, solid={}, result={}",
                centerPos,
                String.format("%.1f", openPercentage * 100),
                openBlockCount, totalCheckedBlocks,
                lavaBlocksNearby,
                solidBlocksImmediate,
                result);

        return result;
    }

    protected class_3828<?> method_16772() {
        return TYPE;
    }

    /**
     * Registers under the same id as the placement modifier, in a different registry.
     */
    public static void register() {
        class_2378.method_10230(class_7923.field_41161,
                class_2960.method_60655("legendarymonuments", "nether_open_area"),
                TYPE);
    }
}
