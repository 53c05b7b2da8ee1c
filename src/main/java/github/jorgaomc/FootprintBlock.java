/*
 * Builds a flat, unbreakable footprint layer that any player can collect, with no held-item check.
 * When used, and only if world.method_8608() is false, handleFootprintInteraction maps the block
 * to TERRAKION, COBALION or VIRIZION by comparing it with the ModBlocks instances. It then records
 * one find, runs the completion command if that find completes the set, plays one sound and
 * removes the block. Because one class backs all three footprint blocks, the type comes from which
 * block instance was hit.
 */
package github.jorgaomc;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;

public class FootprintBlock extends class_2248 {
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 1, 16);

    public FootprintBlock() {
        super(FabricBlockSettings.create()
                .mapColor(class_1767.field_7944)
                .strength(-1.0f, 3600000.0f)
                .noCollision()
                .nonOpaque()
        );
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    public boolean method_9506(class_2680 state) {
        return false;
    }

    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.method_8608()) {
            // Handle footprint interaction
            handleFootprintInteraction(world, pos, state, player);
        }

        // field_5812 is returned even when no type matches and nothing was recorded.
        return class_1269.field_5812;
    }

    private void handleFootprintInteraction(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        LegendaryMonuments.LOGGER.info("Player {} is interacting with footprint at {}",
                player.method_5477().getString(), pos);

        FootprintTracker.FootprintType footprintType = null;

        // Determine which type of footprint this is based on the block type
        if (state.method_26204() == ModBlocks.TERRAKION_FOOTPRINTS) {
            footprintType = FootprintTracker.FootprintType.TERRAKION;
            LegendaryMonuments.LOGGER.info("Found Terrakion footprint");
        } else if (state.method_26204() == ModBlocks.COBALION_FOOTPRINTS) {
            footprintType = FootprintTracker.FootprintType.COBALION;
            LegendaryMonuments.LOGGER.info("Found Cobalion footprint");
        } else if (state.method_26204() == ModBlocks.VIRIZION_FOOTPRINTS) {
            footprintType = FootprintTracker.FootprintType.VIRIZION;
            LegendaryMonuments.LOGGER.info("Found Virizion footprint");
        }

        // An unmatched block logs a warning and returns before recording, the sound and removal,
        // so it stays in the world and every later use does the same.
        if (footprintType == null) {
            LegendaryMonuments.LOGGER.warn("Could not determine footprint type for block: {}", state.method_26204());
            return;
        }

        // Record the footprint found in the player's data
        LegendaryMonuments.LOGGER.info("Recording footprint found for player");
        boolean isComplete = FootprintTracker.recordFootprintFound(player, footprintType);

        // Execute command when all footprints are collected
        if (isComplete && player instanceof class_3222) {
            LegendaryMonuments.LOGGER.info("Player completed collection! Executing command");
            // The cast is needed because executeCompletionCommand takes a class_3222; a player of
            // another class is credited with the find but gets no command.
            FootprintTracker.executeCompletionCommand((class_3222) player, footprintType);
        }

        // Play sound effect
        world.method_8396(null, pos, class_3417.field_14627, class_3419.field_15245, 0.5f, 1.5f);

        // Remove the footprint block
        LegendaryMonuments.LOGGER.info("Removing footprint block");
        // The block is removed after the find is recorded, so each footprint counts exactly once.
        world.method_8650(pos, false);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) {
        return true;
    }

    @Override
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return 1.0f; // Full brightness
    }
}
