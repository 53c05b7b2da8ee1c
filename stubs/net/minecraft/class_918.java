// Stand-in for Minecraft's ItemRenderer (net.minecraft.class_918): records every item drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_918 {
    public record RenderedItem(class_1799 stack, class_811 mode, int light, int overlay, Matrix4f matrix,
                               class_1937 world, int seed) {
    }

    public final List<RenderedItem> rendered = new ArrayList<>();

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
                             class_4597 vertexConsumers, class_1937 world, int seed) {
        // Stores copies of the stack and matrix; the game's renderer draws instead.
        rendered.add(new RenderedItem(stack.method_46651(stack.method_7947()), mode, light, overlay,
                new Matrix4f(matrices.method_23760().method_23761()), world, seed));
    }
}
