// Stand-in for Minecraft's EntityType (net.minecraft.class_1299); also a TypeFilter matching entities of exactly this type.
package net.minecraft;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_1531> field_6131 = new class_1299<>(class_2960.method_60655("minecraft", "armor_stand"));
    public static final class_1299<class_1542> field_6052 = new class_1299<>(class_2960.method_60655("minecraft", "item"));
    public static final class_1299<class_1538> field_6112 = new class_1299<>(class_2960.method_60655("minecraft", "lightning_bolt"));
    public static final class_1299<class_1657> field_6097 = new class_1299<>(class_2960.method_60655("minecraft", "player"));

    private final class_2960 id;

    public class_1299(class_2960 id) {
        this.id = id;
    }

    // getId: the type's registry id.
    public static class_2960 method_5890(class_1299<?> type) {
        return type.id;
    }

    public String method_5882() {
        return "entity." + id.toString().replace(':', '.').replace('/', '.');
    }

    public class_2561 method_5897() {
        return class_2561.method_43471(method_5882());
    }

    @SuppressWarnings("unchecked")
    @Override
    public T method_31796(class_1297 entity) {
        return entity.method_5864() == this ? (T) entity : null;
    }
}
