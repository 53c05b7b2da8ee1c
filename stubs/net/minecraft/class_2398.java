// Stand-in for Minecraft's ParticleTypes (net.minecraft.class_2398): the vanilla particles the mod uses.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11240 = register("flame");
    public static final class_2400 field_11251 = register("smoke");
    /**
     * From here on, types are registered under placeholder paths in this stub rather than under
     * the game's own particle ids.
     */
    public static final class_2400 field_11205 = register("particle_field_11205");
    public static final class_2400 field_11207 = register("particle_field_11207");
    public static final class_2400 field_11211 = register("particle_field_11211");
    public static final class_2400 field_11215 = register("particle_field_11215");
    public static final class_2400 field_11236 = register("particle_field_11236");
    public static final class_2400 field_11237 = register("particle_field_11237");
    public static final class_2400 field_11239 = register("particle_field_11239");
    public static final class_2400 field_22247 = register("particle_field_22247");
    public static final class_2400 field_28013 = register("particle_field_28013");

    private class_2398() {
    }

    private static class_2400 register(String path) {
        class_2400 type = new class_2400(false);
        class_2378.method_10230(class_7923.field_41180, class_2960.method_60655("minecraft", path), type);
        return type;
    }
}
