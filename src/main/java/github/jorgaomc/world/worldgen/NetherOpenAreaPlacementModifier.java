package github.jorgaomc.world.worldgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4538;
import net.minecraft.class_5444;
import net.minecraft.class_5819;
import net.minecraft.class_6797;
import net.minecraft.class_6798;
import net.minecraft.class_7923;

/**
 * Placement modifier that keeps the position only when the surrounding box is open enough.
 * Otherwise the feature is dropped at that position.
 */
public class NetherOpenAreaPlacementModifier extends class_6797 {

    /**
     * Bounds: radii as in the processor; min_open_blocks 1..10. Because the box holds at least 27
     * positions, the 60% rule is the stricter of the two checks.
     */
    public static final MapCodec<NetherOpenAreaPlacementModifier> MODIFIER_CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        return instance.group(
                Codec.intRange(1, 32).fieldOf("horizontal_radius").forGetter((modifier) -> modifier.horizontalRadius),
                Codec.intRange(1, 16).fieldOf("vertical_radius").forGetter((modifier) -> modifier.verticalRadius),
                Codec.intRange(1, 10).fieldOf("min_open_blocks").forGetter((modifier) -> modifier.minOpenBlocks)
        ).apply(instance, NetherOpenAreaPlacementModifier::new);
    });

    public static final class_6798<NetherOpenAreaPlacementModifier> TYPE = () -> MODIFIER_CODEC;

    private final int horizontalRadius;
    private final int verticalRadius;
    private final int minOpenBlocks;

    public NetherOpenAreaPlacementModifier(int horizontalRadius, int verticalRadius, int minOpenBlocks) {
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        this.minOpenBlocks = minOpenBlocks;
    }

    @Override
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        class_4538 world = context.method_34383();

        // An empty stream drops this position; a valid one passes through unchanged as a single
        // position.
        if (!isValidNetherOpenArea(world, pos)) {
            // Return empty stream if the location doesn't meet open space requirements
            // No blocks are modified or destroyed, structure simply won't spawn here
            return Stream.empty();
        }

        return Stream.of(pos);
    }

    private boolean isValidNetherOpenArea(class_4538 world, class_2338 pos) {
        int openBlockCount = 0;
        // Radii are at least 1, so the total is at least 27 and the division is safe.
        int totalCheckedBlocks = 0;

        // Check the area around the structure placement
        for (int x = -horizontalRadius; x <= horizontalRadius; x++) {
            for (int z = -horizontalRadius; z <= horizontalRadius; z++) {
                for (int y = -verticalRadius; y <= verticalRadius; y++) {
                    class_2338 checkPos = pos.method_10069(x, y, z);
                    class_2680 state = world.method_8320(checkPos);

                    totalCheckedBlocks++;

                    // Count "open" spaces - more permissive for Nether
                    if (state.method_26215() || // Air
                            state.method_27852(class_2246.field_10543) || // Cave air
                            !state.method_51366() || // Non-solid blocks
                            state.method_27852(class_2246.field_10036) || // Fire
                            state.method_27852(class_2246.field_22089)) { // Soul fire
                        openBlockCount++;
                    }

                    // Reject if there's lava directly in the shrine area
                    if (state.method_27852(class_2246.field_10164)) { // Lava
                        // Allow lava a bit away from the shrine but not too close
                        class_2338 above = checkPos.method_10084();
                        // Squared distance below 4 means the block above the lava is less than 2
                        // away from pos. Lava directly below pos, or in the layer at pos, adjacent
                        // to it, rejects the position. Farther lava is ignored.
                        if (pos.method_10262(above) < 4) { // Don't place above lava
                            return false;
                        }
                    }

                    // Only reject if there are solid blocks immediately around the structure
                    if (state.method_27852(class_2246.field_10515) || // Netherrack
                            state.method_27852(class_2246.field_23869) || // Blackstone (common nether structure)
                            state.method_27852(class_2246.field_22091) || // Basalt
                            state.method_27852(class_2246.field_10114) || // Soul sand
                            state.method_27852(class_2246.field_22090)) { // Soul soil

                        // Only reject if these blocks are very close horizontally (2 blocks)
                        // and within one block vertically of the shrine
                        if (Math.abs(x) <= 2 && Math.abs(z) <= 2 && Math.abs(y) <= 1) {
                            // A single listed stone in the 5x5x3 core rejects the position
                            // immediately, so the open-space check never runs. Other solid blocks
                            // there only lower the open count.
                            return false;
                        }
                    }
                }
            }
        }

        // Require at least some open space - more lenient for Nether
        double openPercentage = (double) openBlockCount / totalCheckedBlocks;
        // The 60% threshold is fixed here and is not configurable, unlike in the processor.
        return openPercentage >= 0.6 && openBlockCount >= minOpenBlocks;
    }

    @Override
    public class_6798<?> method_39615() {
        return TYPE;
    }

    public static void register() {
        class_2378.method_10230(class_7923.field_41148,
                class_2960.method_60655("legendarymonuments", "nether_open_area"),
                TYPE);
    }
}
