// Stand-in for Minecraft's EntityAttributes (net.minecraft.class_5134): the attributes the mod names, as registry entries.
package net.minecraft;

public class class_5134 {
    /**
     * A direct entry held in no registry, whereas Minecraft registers each attribute and keeps its
     * registry reference.
     */
    public static final class_6880<class_1320> field_23719 = register("generic.movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = register("generic.attack_damage", 2.0);
    public static final class_6880<class_1320> field_23723 = register("generic.attack_speed", 4.0);
    public static final class_6880<class_1320> field_23724 = register("generic.armor", 0.0);

    private static class_6880<class_1320> register(String name, double fallback) {
        return class_6880.method_40223(new class_1320("attribute.name." + name, fallback));
    }
}
