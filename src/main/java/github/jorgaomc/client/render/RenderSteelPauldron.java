/*
 * Draws the worn trinket stack attached to the wearer's model part. For a class_572 model it
 * copies the pose of field_3391 into the matrices, then offsets, scales by 1.2 and turns the item
 * before drawing it. Other models draw nothing. The pop sits outside the check, so it always pairs
 * with the push.
 */
package github.jorgaomc.client.render;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.client.TrinketRenderer;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.minecraft.class_811;

import org.joml.Quaternionf;

public class RenderSteelPauldron implements TrinketRenderer {

    @Override
    public void render(class_1799 stack, SlotReference slot, class_583<? extends class_1309> model, class_4587 matrices, class_4597 vertexConsumers, int light, class_1309 entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        matrices.method_22903();
        if (model instanceof class_572<?> bipedModel) {
            class_630 body = bipedModel.field_3391;
            body.method_22703(matrices);
            // Applied before the 1.2 scale, so the 0.7 shift is not enlarged by it.
            matrices.method_46416(0.f, 0.15f,0.7f) ;
            matrices.method_22905(1.2f, 1.2f, 1.2f);
            // -270 degrees about X gives the same orientation as +90. Swapping this call with the
            // Z half-turn would change the result, because rotations about different axes do not
            // commute.
            matrices.method_22907(new Quaternionf().rotationX((float) Math.toRadians(-270)));
            matrices.method_22907(new Quaternionf().rotationZ((float) Math.toRadians(180)));
            class_310.method_1551().method_1480().method_23178(
                    stack,
                    class_811.field_4315,
                    light,
                    class_4608.field_21444,
                    matrices,
                    vertexConsumers,
                    entity.method_37908(),
                    0
            );
        }
        matrices.method_22909();
    }
}
