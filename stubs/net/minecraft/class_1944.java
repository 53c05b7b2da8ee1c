// Stand-in for Minecraft's LightType (net.minecraft.class_1944): SKY, BLOCK.
package net.minecraft;

public enum class_1944 {
    field_9284,
    field_9282
}
