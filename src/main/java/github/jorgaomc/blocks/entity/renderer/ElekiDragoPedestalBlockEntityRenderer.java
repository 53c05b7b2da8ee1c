/*
 * Renders the item in slot 0 of the block entity above the block with a turn and a bob, plus a
 * size pulse and a light value that cycles over 100 ticks. The light is rebuilt each frame from
 * world time and tickDelta rather than taken from the light argument, so the item's brightness
 * shifts over time. An empty slot draws nothing, and the transforms sit between method_22903 and
 * method_22909.
 */
package github.jorgaomc.blocks.entity.renderer;

import github.jorgaomc.blocks.entity.ElekiDragoPedestalBlockEntity;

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

public class ElekiDragoPedestalBlockEntityRenderer implements class_827<ElekiDragoPedestalBlockEntity> {

    public ElekiDragoPedestalBlockEntityRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(ElekiDragoPedestalBlockEntity entity, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light, int overlay) {

        class_918 itemRenderer = class_310.method_1551().method_1480();
        class_1799 stack = entity.method_5438(0);

        if (!stack.method_7960()) {
            matrices.method_22903();

            // Position the item floating above the block
            matrices.method_46416(0.5f, 1.05f, 0.5f);

            // Scale the item
            matrices.method_22905(0.75f, 0.75f, 0.75f);

            // Add rotation animation
            matrices.method_22907(class_7833.field_40716.rotationDegrees(
                    (entity.method_10997().method_8510() + tickDelta) * 2.0f));

            // Add floating animation
            float offset = (float) Math.sin((entity.method_10997().method_8510() + tickDelta) / 10.0) * 0.1f;
            // The 0.1 bob is in the 0.75-scaled space, so the item moves 0.075 blocks up and down.
            matrices.method_46416(0, offset, 0);

            // Energy pulsing
            float pulseScale = 1.0f + (float) Math.sin((entity.method_10997().method_8510() + tickDelta) / 5.0) * 0.1f;
            // pulseScale swings between 0.9 and 1.1 every 10π ticks (about 31); multiplied by the
            // earlier 0.75 it gives 0.675 to 0.825.
            matrices.method_22905(pulseScale, pulseScale, pulseScale);

            // Energy shift effect
            float timeScale = (entity.method_10997().method_8510() + tickDelta) % 100 / 100f;
            // timeScale runs from 0 to just under 1, so r climbs from 8 to its peak at mid-cycle
            // while g falls from 16.
            int r = (int)(Math.sin(timeScale * Math.PI) * 8) + 8;
            int g = (int)(Math.cos(timeScale * Math.PI) * 8) + 8;
            int b = 15;
            // Worked: at timeScale 0.25, sin and cos are about 0.707, so r = g = 5 + 8 = 13 and
            // lightLevel = 13<<20 | 13<<4 | 15 = 13631711; b stays unshifted in the lowest bits.
            int lightLevel = (r << 20) | (g << 4) | b;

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

            matrices.method_22909();
        }
    }
}
