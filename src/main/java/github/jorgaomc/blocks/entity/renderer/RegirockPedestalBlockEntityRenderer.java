package github.jorgaomc.blocks.entity.renderer;

import github.jorgaomc.blocks.entity.RegirockPedestalBlockEntity;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

/**
 * Draws the item held in slot 0 of a pedestal, spinning and bobbing above the block.
 */
public class RegirockPedestalBlockEntityRenderer implements class_827<RegirockPedestalBlockEntity> {

    public RegirockPedestalBlockEntityRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(RegirockPedestalBlockEntity entity, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light, int overlay) {
        // Grab the item renderer and the stack in the first slot
        class_918 itemRenderer = class_310.method_1551().method_1480();
        // Only slot 0 is read; other slots never affect what is drawn.
        class_1799 stack = entity.method_5438(0);
        if (stack.method_7960()) {
            return; // nothing to render if slot is empty
        }

        // Start pushing matrix
        matrices.method_22903();
        // Move the item above the block so it's visible
        matrices.method_46416(0.5f, 1.05f, 0.5f);

        // Scale it down; default item size is quite big
        matrices.method_22905(0.75f, 0.75f, 0.75f);

        // Slowly rotate around Y-axis to spin
        float rotation = (entity.method_10997().method_8510() + tickDelta) * 2f;
        // At 2 degrees per tick, one full turn takes 180 ticks; tickDelta keeps motion smooth
        // between ticks.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotation));

        // Add a little hovering effect
        float bob = (float) Math.sin((entity.method_10997().method_8510() + tickDelta) / 10.0) * 0.1f;
        // Applied after the rotation, so the bob moves along the item's own Y axis, which stays
        // vertical under a Y spin.
        matrices.method_46416(0, bob, 0);

        // Render the actual item in the fixed display position
        itemRenderer.method_23178(
                stack,
                class_811.field_4318,
                /*light:*/ 15728800,
                class_4608.field_21444,
                matrices,
                vertexConsumers,
                entity.method_10997(),
                0
        );

        // Done
        matrices.method_22909();
    }
}
