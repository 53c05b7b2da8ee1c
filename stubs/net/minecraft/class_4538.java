// Stand-in for Minecraft's WorldView (net.minecraft.class_4538).
package net.minecraft;

public interface class_4538 extends class_1920, class_1924 {
    boolean method_8608();
}
