// Stand-in for Minecraft's BlockRenderType (net.minecraft.class_2464): MODEL.
package net.minecraft;

public enum class_2464 {
    /**
     * Only MODEL exists here; the game also has INVISIBLE.
     */
    field_11458
}
