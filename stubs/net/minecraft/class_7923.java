// Stand-in for Minecraft's Registries (net.minecraft.class_7923): the registries the mod and the other stand-ins use.
package net.minecraft;

import java.util.Objects;

/**
 * Only these registries exist here; the game's Registries class holds many more, such as the
 * entity type registry.
 */
public final class class_7923 {
    public static final class_2378<class_3031<?>> field_41144 = new class_2370<>(class_5321.method_29180(id("worldgen/feature")));
    public static final class_2378<class_6798<?>> field_41148 = new class_2370<>(class_5321.method_29180(id("worldgen/placement_modifier_type")));
    public static final class_2378<class_3828<?>> field_41161 = new class_2370<>(class_5321.method_29180(id("worldgen/structure_processor")));
    public static final class_2378<class_1291> field_41174 = new class_2370<>(class_5321.method_29180(id("mob_effect")));
    // BLOCK and ITEM default to minecraft:air; their first read loads the vanilla Blocks / Items classes, which register themselves.
    public static final class_7922<class_2248> field_41175 = new class_2348<>("minecraft:air",
            class_5321.method_29180(id("block")), () -> Objects.requireNonNull(class_2246.field_10124));
    public static final class_7922<class_1792> field_41178 = new class_2348<>("minecraft:air",
            class_5321.method_29180(id("item")), () -> Objects.requireNonNull(class_1802.field_8162));
    public static final class_2378<class_2396<?>> field_41180 = new class_2370<>(class_5321.method_29180(id("particle_type")));
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(class_5321.method_29180(id("block_entity_type")));
    public static final class_2378<class_9331<?>> field_49658 = new class_2370<>(class_5321.method_29180(id("data_component_type")));

    private class_7923() {
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }
}
