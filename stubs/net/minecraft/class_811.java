// Stand-in for Minecraft's ModelTransformationMode (net.minecraft.class_811).
package net.minecraft;

/**
 * Only two of the game's modes, so ordinals differ from Minecraft's.
 */
public enum class_811 {
    field_4315, // NONE
    field_4318  // GROUND
}
