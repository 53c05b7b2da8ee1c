// Stand-in for Minecraft's DyeColor (net.minecraft.class_1767).
package net.minecraft;

public enum class_1767 {
    field_7944,
    field_7945
}
