// Stand-in for Minecraft's Inventories (net.minecraft.class_1262): stacks to and from an "Items" NBT list.
package net.minecraft;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.Map;

public final class class_1262 {
    private static final Gson GSON = new Gson();

    private class_1262() {
    }

    // Writes {Slot, id, count, components} for each non-empty stack; components maps each changed component's id
    // to its codec's value as JSON text (the game writes NBT) into the list "Items" (written even when empty).
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (!stack.method_7960()) {
                class_2487 entry = new class_2487();
                entry.method_10567("Slot", (byte) i);
                entry.method_10582("id", class_7923.field_41178.method_10221(stack.method_7909()).toString());
                entry.method_10569("count", stack.method_7947());
                class_2487 components = new class_2487();
                for (Map.Entry<class_9331<?>, Object> change : stack.changes().entrySet()) {
                    @SuppressWarnings("unchecked")
                    Codec<Object> codec = (Codec<Object>) change.getKey().method_57875();
                    components.method_10582(change.getKey().toString(), GSON.toJson(codec.encode(change.getValue())));
                }
                // An empty components tag is always written here, while the game's item codec
                // leaves the field out when nothing changed.
                entry.method_10566("components", components);
                list.add(entry);
            }
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    // Sets each listed slot from its id and count (items looked up in Registries.ITEM); other slots are left as they are.
    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10571("Slot") & 255;
            if (slot < stacks.size()) {
                stacks.set(slot, fromNbt(entry));
            }
        }
    }

    private static class_1799 fromNbt(class_2487 entry) {
        class_1792 item;
        try {
            item = class_7923.field_41178.method_10223(class_2960.method_60654(entry.method_10558("id")));
        } catch (IllegalArgumentException e) {
            return class_1799.field_8037;
        }
        int count = entry.method_10545("count") ? entry.method_10550("count") : 1;
        class_1799 stack = new class_1799(item, count);
        class_2487 components = entry.method_10562("components");
        for (String id : components.method_10541()) {
            @SuppressWarnings("unchecked")
            class_9331<Object> type = (class_9331<Object>) class_7923.field_49658.method_10223(class_2960.method_60654(id));
            stack.method_57379(type, type.method_57875().decode(GSON.fromJson(components.method_10558(id), Object.class)));
        }
        return stack.method_7960() ? class_1799.field_8037 : stack;
    }
}
