// Stand-in for Minecraft's HeightLimitView (net.minecraft.class_5539).
package net.minecraft;

public interface class_5539 {
    int method_31600();

    int method_31607();
}
