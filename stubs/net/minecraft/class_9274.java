// Stand-in for Minecraft's AttributeModifierSlot (net.minecraft.class_9274): the slot group a modifier applies in.
package net.minecraft;

/**
 * Only MAINHAND here; the game has more slot groups.
 */
public enum class_9274 {
    // MAINHAND
    field_49217
}
