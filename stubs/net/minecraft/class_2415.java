// Stand-in for Minecraft's BlockMirror (net.minecraft.class_2415): LEFT_RIGHT and FRONT_BACK.
package net.minecraft;

/**
 * This stub has only two constants; the game's enum also has NONE, which never changes a
 * direction.
 */
public enum class_2415 {
    field_11300,
    field_11301;

    public class_2470 method_10345(class_2350 direction) {
        class_2350.class_2351 axis = direction.method_10166();
        boolean flips = this == field_11300 && axis == class_2350.class_2351.field_11051
                || this == field_11301 && axis == class_2350.class_2351.field_11048;
        return flips ? class_2470.field_11464 : class_2470.field_11467;
    }
}
