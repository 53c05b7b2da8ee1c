/*
 * Draws the item in slot 0 of a single pedestal turning above the block, lit by the light of the
 * block above so it matches its surroundings. It returns on an empty slot before any transform. A
 * block entity without a world still draws, using time 0 and the fixed light 15728880. The item
 * sits 1.0 up, with no bob.
 */
package github.jorgaomc.blocks.entity.renderer;

import github.jorgaomc.blocks.entity.PedestalBlockEntity;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

public class PedestalBlockEntityRenderer implements class_827<PedestalBlockEntity> {
    public PedestalBlockEntityRenderer(class_5614.class_5615 ctx) {
    }

    @Override
    public void method_3569(PedestalBlockEntity entity, float tickDelta, class_4587 matrices,
                       class_4597 vertexConsumers, int light, int overlay) {

        class_1799 stack = entity.method_5438(0);
        if (stack.method_7960()) {
            return;
        }

        class_918 itemRenderer = class_310.method_1551().method_1480();

        // Setup position and transformations
        matrices.method_22903();
        matrices.method_22904(0.5, 1.0, 0.5);
        matrices.method_22905(0.75f, 0.75f, 0.75f);

        // Add rotation animation
        long time = entity.method_10997() != null ? entity.method_10997().method_8510() : 0;
        float rotation = (time + tickDelta) * 2.0f;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(rotation));

        // Get light level from the block above
        int lightLevel = getLightLevel(entity.method_10997(), entity.method_11016());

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

    /**
     * Reads block and sky light at the position above pos and combines them with
     * class_765.method_23687 into the single int that method_23178 takes; a null world gives the
     * fixed 15728880 instead.
     */
    private int getLightLevel(class_1937 world, class_2338 pos) {
        if (world == null) {
            return 15728880;
        }

        class_2338 lightPos = pos.method_10084();
        int blockLight = world.method_8314(class_1944.field_9282, lightPos);
        int skyLight = world.method_8314(class_1944.field_9284, lightPos);

        return class_765.method_23687(blockLight, skyLight);
    }
}
