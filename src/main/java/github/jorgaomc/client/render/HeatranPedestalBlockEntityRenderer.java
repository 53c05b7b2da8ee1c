/*
 * Draws the stack at index 0 of the pedestal entity as a spinning item above the block. The stack
 * is read again each frame. Nothing is drawn when it is empty. The offset, the 0.8 scale and the
 * spin sit between method_22903 and method_22909, so they stay local to this item.
 */
package github.jorgaomc.client.render;

import github.jorgaomc.blocks.entity.HeatranPedestalBlockEntity;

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

public class HeatranPedestalBlockEntityRenderer implements class_827<HeatranPedestalBlockEntity> {

    /**
     * The context is not kept, because the item renderer is fetched from the client on every draw.
     */
    public HeatranPedestalBlockEntityRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(HeatranPedestalBlockEntity entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_918 itemRenderer = class_310.method_1551().method_1480();
        
        class_1799 stack = entity.method_5438(0);
        
        if (!stack.method_7960()) {
            matrices.method_22903();

            // Set before the scale, so these distances are in unscaled block units.
            matrices.method_22904(0.5, 1.25, 0.5); 
            
            matrices.method_22905(0.8f, 0.8f, 0.8f);
            
            // The angle in degrees is (method_8510 value + tickDelta) * 2. For example, 90 and 0.5
            // give 181, and tickDelta keeps the turn smooth between whole ticks.
            matrices.method_22907(class_7833.field_40716.rotationDegrees((entity.method_10997().method_8510() + tickDelta) * 2.0f));
            
            itemRenderer.method_23178(
                stack,
                class_811.field_4318,
                light,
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
