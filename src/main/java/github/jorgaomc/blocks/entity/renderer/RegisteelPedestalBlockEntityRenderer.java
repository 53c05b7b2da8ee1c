/*
 * Draws the item in slot 0 of a Registeel pedestal just above the block, shrunk, spinning and
 * bobbing with world time, using its own constant light value. An empty slot draws nothing.
 */
package github.jorgaomc.blocks.entity.renderer;

import github.jorgaomc.blocks.entity.RegisteelPedestalBlockEntity;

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

public class RegisteelPedestalBlockEntityRenderer implements class_827<RegisteelPedestalBlockEntity> {

    public RegisteelPedestalBlockEntityRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(RegisteelPedestalBlockEntity entity, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light, int overlay) {
        class_918 itemRenderer = class_310.method_1551().method_1480();
        class_1799 stack = entity.method_5438(0);

        // Returning before the push keeps push and pop paired. An exit after the push would leave
        // the shared matrix stack unbalanced for whatever is drawn next.
        if (stack.method_7960()) {
            return;
        }

        matrices.method_22903();

        matrices.method_46416(0.5f, 1.05f, 0.5f);

        matrices.method_22905(0.75f, 0.75f, 0.75f);

        // Adding tickDelta to the world time keeps the spin smooth between ticks. At 2 degrees per
        // tick, one full turn takes 180 ticks.
        float rotation = (entity.method_10997().method_8510() + tickDelta) * 2f;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotation));

        // This translate comes after the scale, so the 0.1 amplitude moves the item at most 0.1 ×
        // 0.75 = 0.075 blocks. The spin is about Y, so it does not tilt this vertical offset. One
        // bob cycle lasts 20π, about 63 ticks.
        float bob = (float) Math.sin((entity.method_10997().method_8510() + tickDelta) / 10.0) * 0.1f;
        matrices.method_46416(0, bob, 0);

        int brightLight = 12583104; // A different light level than Regirock

        itemRenderer.method_23178(
                stack,
                class_811.field_4318,
                brightLight,
                class_4608.field_21444,
                matrices,
                vertexConsumers,
                entity.method_10997(),
                0
        );

        matrices.method_22909();
    }
}
