// Stand-in for Minecraft's StatusEffect (net.minecraft.class_1291).
package net.minecraft;

public class class_1291 {
    /**
     * Category and color are dropped here, while the game's StatusEffect keeps both.
     */
    protected class_1291(class_4081 category, int color) {
    }
}
