// Stand-in for Minecraft's StatusEffects (net.minecraft.class_1294): the vanilla effects the mod names, registered in Registries.STATUS_EFFECT.
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5917 = register("haste", class_4081.field_18271, 0xD9C043);
    public static final class_6880<class_1291> field_5903 = register("hunger", class_4081.field_18272, 0x587653);
    public static final class_6880<class_1291> field_5920 = register("wither", class_4081.field_18272, 0x736156);
    public static final class_6880<class_1291> field_5926 = register("luck", class_4081.field_18271, 0x59C106);

    private static class_6880<class_1291> register(String name, class_4081 category, int color) {
        // The effects here are plain, whereas in Minecraft haste and luck also change attributes
        // and hunger and wither act each tick.
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("minecraft", name),
                new class_1291(category, color));
    }
}
