// Stand-in for Minecraft's DataComponentTypes (net.minecraft.class_9334): the game's component types the mod's items carry.
package net.minecraft;

/**
 * ATTRIBUTE_MODIFIERS is built without a codec, so its codec is null, unlike the game's.
 */
public class class_9334 {
    // ATTRIBUTE_MODIFIERS
    public static final class_9331<class_9285> field_49636 = class_9331.<class_9285>method_57873().method_57880();
}
