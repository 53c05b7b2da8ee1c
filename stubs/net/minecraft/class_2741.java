// Stand-in for Minecraft's Properties (net.minecraft.class_2741): the shared block-state properties.
package net.minecraft;

public class class_2741 {
    public static final class_2753 field_12481 = class_2753.of("facing",
            class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039);
    public static final class_2754<class_2756> field_12533 = class_2754.of("half", class_2756.class);
}
