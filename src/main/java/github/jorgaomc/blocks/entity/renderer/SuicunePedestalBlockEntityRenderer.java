/*
 * Renders a Suicune pedestal's slot-0 item like the other pedestal renderers: centred in X and Z,
 * lifted 1.05 above the block's base, scaled to three quarters, spun and bobbed by world time, and
 * lit with its own constant light value.
 */
package github.jorgaomc.blocks.entity.renderer;

import github.jorgaomc.blocks.entity.SuicunePedestalBlockEntity;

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

public class SuicunePedestalBlockEntityRenderer implements class_827<SuicunePedestalBlockEntity> {
    public SuicunePedestalBlockEntityRenderer(class_5614.class_5615 context) { }

    @Override
    public void method_3569(SuicunePedestalBlockEntity entity, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light, int overlay) {
        class_918 itemRenderer = class_310.method_1551().method_1480();
        class_1799 stack = entity.method_5438(0);
        if (stack.method_7960()) {
            return; // nothing to render if slot is empty
        }
        // Each transform below is undone by the pop at the end, so none of them carries over to
        // other block entities drawn with the same matrices. That is why the empty-slot return
        // sits above this push.
        matrices.method_22903();

        matrices.method_46416(0.5f, 1.05f, 0.5f);

        matrices.method_22905(0.75f, 0.75f, 0.75f);

        // Time here is world ticks plus the partial tick, so it grows smoothly between ticks. For
        // example, at time 45.5 the angle is 91 degrees, and one full turn takes 180 ticks.
        float rotation = (entity.method_10997().method_8510() + tickDelta) * 2f;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotation));

        float bob = (float) Math.sin((entity.method_10997().method_8510() + tickDelta) / 10.0) * 0.1f;
        matrices.method_46416(0, bob, 0);

        // Render the actual item in the fixed display position
        itemRenderer.method_23178(
                stack,
                class_811.field_4318,
                /*light:*/ 5243120,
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
