/*
 * Renders the slot-0 item of the pedestal above the block with a turn of 2 degrees per tick and a
 * sine bob, lit by a value built from two 4-bit fields. The light argument is not read, so the
 * item's brightness is the same in any spot. An empty slot skips all drawing.
 */
package github.jorgaomc.blocks.entity.renderer;

import github.jorgaomc.blocks.entity.LugiaPedestalBlockEntity;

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

public class LugiaPedestalBlockEntityRenderer implements class_827<LugiaPedestalBlockEntity> {
    public LugiaPedestalBlockEntityRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(LugiaPedestalBlockEntity entity, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light, int overlay) {

        class_918 itemRenderer = class_310.method_1551().method_1480();
        class_1799 stack = entity.method_5438(0);

        if (!stack.method_7960()) {
            matrices.method_22903();
            matrices.method_46416(0.5f, 1.05f, 0.5f);
            matrices.method_22905(0.75f, 0.75f, 0.75f);
            matrices.method_22907(class_7833.field_40716.rotationDegrees(
                    (entity.method_10997().method_8510() + tickDelta) * 2.0f));
            float offset = (float) Math.sin((entity.method_10997().method_8510() + tickDelta) / 10.0) * 0.1f;
            matrices.method_46416(0, offset, 0);

            // Shifts bind tighter than |, so this is 14680064 | 224 | 0 = 14680288: 0xE in the
            // field from bit 20, 0xE in the field from bit 4, and the low four bits zero.
            int lightLevel = 0xE << 20 | 0xE << 4 | 0x0;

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

            // Must pair with method_22903, or the transforms carry over into whatever renders
            // next.
            matrices.method_22909();
        }
    }
}
