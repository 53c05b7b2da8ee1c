// Stand-in for Minecraft's Blocks (net.minecraft.class_2246): the vanilla blocks the mod names, registered as minecraft:<name>.
package net.minecraft;

/**
 * Lava, fire, soul fire, soul sand, basalt and air are plain blocks here, without the game's
 * fluid, fire, soul sand, pillar or air block classes and their behaviour.
 */
public class class_2246 {
    public static final class_2248 field_10124 = register("air",
            new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_42327().method_26250()));
    public static final class_2248 field_10164 = register("lava",
            new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634()
                    .method_9632(100.0F).method_9631(state -> 15).method_42327()));
    public static final class_2248 field_10036 = register("fire",
            new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_9618().method_9631(state -> 15)));
    public static final class_2248 field_10515 = register("netherrack",
            new class_2248(class_4970.class_2251.method_9637().method_29292().method_9632(0.4F)));
    public static final class_2248 field_10114 = register("soul_sand",
            new class_2248(class_4970.class_2251.method_9637().method_9632(0.5F)));
    public static final class_2248 field_22090 = register("soul_soil",
            new class_2248(class_4970.class_2251.method_9637().method_9632(0.5F)));
    public static final class_2248 field_22091 = register("basalt",
            new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(1.25F, 4.2F)));
    public static final class_2248 field_22089 = register("soul_fire",
            new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_9618().method_9631(state -> 10)));
    public static final class_2248 field_10543 = register("cave_air",
            new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_42327().method_26250()));
    public static final class_2248 field_23869 = register("blackstone",
            new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10340 = register("stone",
            new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(1.5F, 6.0F)));
    public static final class_2248 field_10471 = register("end_stone",
            new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(3.0F, 9.0F)));
    public static final class_2248 field_10540 = register("obsidian",
            new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(50.0F, 1200.0F)));
    public static final class_2248 field_10286 = register("purpur_block",
            new class_2248(class_4970.class_2251.method_9637().method_29292().method_9629(1.5F, 6.0F)));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
    }
}
