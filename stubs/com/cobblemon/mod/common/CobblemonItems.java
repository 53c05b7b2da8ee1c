// Stand-in for Cobblemon's item constants (com.cobblemon.mod.common.CobblemonItems), registered as "cobblemon:<name>".
package com.cobblemon.mod.common;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class CobblemonItems {
    public static final class_1792 FIRE_GEM = register("fire_gem");
    public static final class_1792 ELECTRIC_GEM = register("electric_gem");

    private CobblemonItems() {
    }

    private static class_1792 register(String name) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", name),
                new class_1792(new class_1792.class_1793()));
    }
}
