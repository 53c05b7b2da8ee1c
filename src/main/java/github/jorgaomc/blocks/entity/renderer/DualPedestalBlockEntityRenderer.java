/*
 * Draws the item in slot 0 of a dual pedestal turning and bobbing above the block, lit by the
 * fixed value 15728880 instead of the light passed in, so its brightness does not follow its
 * surroundings. An empty slot draws nothing, and every transform sits between method_22903 and the
 * matching method_22909.
 */
package github.jorgaomc.blocks.entity.renderer;

import github.jorgaomc.blocks.entity.DualPedestalBlockEntity;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_5819;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

public class DualPedestalBlockEntityRenderer implements class_827<DualPedestalBlockEntity> {
    private static final class_5819 RANDOM = class_5819.method_43047();

    public DualPedestalBlockEntityRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(DualPedestalBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_918 itemRenderer = class_310.method_1551().method_1480();

        // Only slot 0 is read; nothing else the block entity holds is shown.
        class_1799 stack = entity.method_5438(0);
        if (!stack.method_7960()) {
            matrices.method_22903();
            matrices.method_46416(0.5f, 1.05f, 0.5f);
            matrices.method_22905(0.75f, 0.75f, 0.75f);
            float rotationSpeed = 2.0f;
            // World time plus tickDelta keeps the turn smooth between ticks; at 2 degrees per tick
            // one full turn takes 180 ticks.
            matrices.method_22907(class_7833.field_40716.rotationDegrees((entity.method_10997().method_8510() + tickDelta) * rotationSpeed));
            float offset = (float) Math.sin((entity.method_10997().method_8510() + tickDelta) / 10.0) * 0.1f;
            // Applied after the 0.75 scale, the 0.1 amplitude moves the item 0.075 blocks, and
            // sin(t/10) repeats about every 63 ticks.
            matrices.method_46416(0, offset, 0);
            int lightLevel = 15728880;
            itemRenderer.method_23178(
                    stack,
                    class_811.field_4318,
                    lightLevel,
                    class_4608.field_21444,
                    matrices,
                    vertexConsumers,
                    entity.method_10997(),
                    0
            );

            // Must pair with method_22903 above, or the leftover transforms shift whatever draws
            // after this pedestal.
            matrices.method_22909();
        }
    }
}
