// Stand-in for Minecraft's OverlayTexture (net.minecraft.class_4608).
package net.minecraft;

public class class_4608 {
    // packUv(0, 10): u | v << 16
    public static final int field_21444 = 0 | 10 << 16;
}
