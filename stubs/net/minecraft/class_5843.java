// Stand-in for Minecraft's YOffset (net.minecraft.class_5843): an absolute Y level.
package net.minecraft;

import com.mojang.serialization.Codec;

/**
 * Absolute offsets only; Minecraft also has offsets measured from the world's bottom and top.
 */
public final class class_5843 {
    public static final Codec<class_5843> CODEC = Codec.INT.fieldOf("absolute").codec().xmap(class_5843::method_33841, class_5843::getY);

    private final int y;

    private class_5843(int y) {
        this.y = y;
    }

    public static class_5843 method_33841(int y) {
        return new class_5843(y);
    }

    public int getY() {
        return y;
    }
}
