/*
 * Block item that chooses the state to place. Clicking an upward face always gives the floor
 * torch. A side face gives a wall torch facing the clicked side if the block behind is leaves or
 * the wall torch could stay there. A ladder's side places nothing, and anything else falls back to
 * the floor torch.
 */
package github.jorgaomc.item;

import github.jorgaomc.ModBlocks;

import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2397;
import net.minecraft.class_2399;
import net.minecraft.class_2680;

public class GalarianTorchItem extends class_1747 {

    public GalarianTorchItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    protected class_2680 method_7707(class_1750 context) {
        class_2350 side = context.method_8038();
        class_2338 placePos = context.method_8037();
        // attachPos is the clicked block, one step back from placePos against the face direction.
        class_2338 attachPos = placePos.method_10093(side.method_10153());
        class_2680 attachState = context.method_8045().method_8320(attachPos);

        // TOP surface: ALWAYS normal torch
        if (side == class_2350.field_11036) {
            // method_9605 lets the floor torch derive its own state from the placement context.
            return ModBlocks.GALARIAN_TORCH.method_9605(context);
        }

        // SIDE surfaces: Check if attached to leaves
        if (side.method_10166().method_10179()) {
            // Check if attached block is a ladder (by block class)
            boolean isLadderBlock = attachState.method_26204() instanceof class_2399;
            if (isLadderBlock) {
                // A null state makes the block item place nothing.
                return null; // Cancel placement if attached to ladder
            }
            class_2680 wallTorchState = ModBlocks.GALARIAN_WALL_TORCH.method_9564()
                    .method_11657(class_2383.field_11177, side);
            boolean isLeafBlock = attachState.method_26204() instanceof class_2397;
            // Leaves skip the method_26184 survival check, so the wall torch is placed on them
            // even where that check would refuse it.
            if (isLeafBlock || wallTorchState.method_26184(context.method_8045(), context.method_8037())) {
                return wallTorchState;
            }
        }

        // FALLBACK: normal torch
        return ModBlocks.GALARIAN_TORCH.method_9605(context);
    }
}
