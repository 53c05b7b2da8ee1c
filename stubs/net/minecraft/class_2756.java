// Stand-in for Minecraft's DoubleBlockHalf (net.minecraft.class_2756): UPPER, LOWER.
package net.minecraft;

public enum class_2756 {
    field_12609,
    field_12607
}
