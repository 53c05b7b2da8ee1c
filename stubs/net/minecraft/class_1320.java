// Stand-in for Minecraft's EntityAttribute (net.minecraft.class_1320).
package net.minecraft;

public class class_1320 {
    public class_1320(String translationKey, double fallback) {
    }
}
