// Stand-in for Minecraft's VertexConsumerProvider (net.minecraft.class_4597); nothing is drawn, so it has no members.
package net.minecraft;

public interface class_4597 {
}
