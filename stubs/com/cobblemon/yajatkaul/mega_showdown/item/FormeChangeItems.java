// Stand-in for Mega Showdown's FormeChangeItems (com.cobblemon.yajatkaul.mega_showdown.item), registered as "mega_showdown:<name>".
package com.cobblemon.yajatkaul.mega_showdown.item;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class FormeChangeItems {
    public static final class_1792 RUSTED_SWORD = register("rusted_sword");
    public static final class_1792 RUSTED_SHIELD = register("rusted_shield");
    public static final class_1792 PRISON_BOTTLE = register("prison_bottle");

    private FormeChangeItems() {
    }

    private static class_1792 register(String name) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("mega_showdown", name),
                new class_1792(new class_1792.class_1793()));
    }
}
