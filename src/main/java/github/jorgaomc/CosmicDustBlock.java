/*
 * Builds a flat, glowing dust layer that a player can collect only while holding the item whose id
 * is legendarymonuments:cosmic_bag in the main hand. When used, method_55766 acts only if
 * world.method_8608() is false: it checks the held item by registry id, then records one
 * COSMIC_DUST find with FootprintTracker. If that find completes the set, it runs the completion
 * command; it then plays two sounds and removes the block. Hardness is set to -1, and the block
 * has no collision.
 */
package github.jorgaomc;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

public class CosmicDustBlock extends class_2248 {
    /**
     * The box spans 0 to 16 on both horizontal axes but only 0 to 1 in height, giving a thin layer
     * on the floor of the block space.
     */
    private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 1, 16);
    /**
     * The whole namespaced id is compared, so an item with the same path under a different
     * namespace does not count as the bag.
     */
    private static final String REQUIRED_ITEM_ID = "legendarymonuments:cosmic_bag";

    public CosmicDustBlock() {
        super(FabricBlockSettings.create()
                .mapColor(class_1767.field_7945)
                .strength(-1.0f, 3600000.0f)
                .noCollision()
                .nonOpaque()
                .luminance(5) // Slight glow effect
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
            // Check if player is holding the cosmic bag in main hand
            class_1799 heldItem = player.method_5998(class_1268.field_5808);
            // Without the bag, the method returns field_5814 before anything is recorded or
            // removed, so the dust stays in place for a later try.
            if (!isHoldingCosmicBag(heldItem)) {
                player.method_7353(class_2561.method_43470("You need a Cosmic Bag to collect this cosmic dust.")
                        .method_27692(class_124.field_1076), true);
                return class_1269.field_5814;
            }

            // Handle the interaction
            handleCosmicDustInteraction(world, pos, player);
        }

        // field_5812 is returned both after a collection and when method_8608 is true, where
        // nothing is done.
        return class_1269.field_5812;
    }

    private boolean isHoldingCosmicBag(class_1799 stack) {
        class_1792 item = stack.method_7909();
        // The id is looked up in field_41178, and its toString form is matched against
        // REQUIRED_ITEM_ID, which is in the "namespace:path" form.
        class_2960 id = class_7923.field_41178.method_10221(item);
        return REQUIRED_ITEM_ID.equals(id.toString());
    }

    private void handleCosmicDustInteraction(class_1937 world, class_2338 pos, class_1657 player) {
        LegendaryMonuments.LOGGER.info("Player {} is collecting cosmic dust at {}",
                player.method_5477().getString(), pos);

        // Record the item found in the player's data
        FootprintTracker.FootprintType cosmicDustType = FootprintTracker.FootprintType.COSMIC_DUST;
        LegendaryMonuments.LOGGER.info("Recording cosmic dust found for player");
        // The boolean returned by recordFootprintFound alone decides whether the completion
        // command runs.
        boolean isComplete = FootprintTracker.recordFootprintFound(player, cosmicDustType);

        // Execute command when all dust is collected
        if (isComplete && player instanceof class_3222) {
            LegendaryMonuments.LOGGER.info("Player completed collection! Executing command");
            // executeCompletionCommand takes a class_3222, so a player of another class still gets
            // the find recorded but no command.
            FootprintTracker.executeCompletionCommand((class_3222) player, cosmicDustType);
        }

        // Play sound effects
        world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245,
                0.7f, 1.2f);
        world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245,
                0.4f, 1.5f);

        // Remove the block
        LegendaryMonuments.LOGGER.info("Removing cosmic dust block");
        // The block is removed last, after the find is recorded, so each block yields exactly one
        // counted find.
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
