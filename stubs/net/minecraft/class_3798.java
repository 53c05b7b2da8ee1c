// Stand-in for Minecraft's TagMatchRuleTest (net.minecraft.class_3798).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_3798 extends class_3825 {
    // Block tag contents by block id, as vanilla's data pack defines them; hosts may add tags.
    public static final Map<class_6862<class_2248>, Set<String>> TAG_MEMBERS = new HashMap<>(Map.of(
            class_3481.field_28992, Set.of("minecraft:stone", "minecraft:granite", "minecraft:diorite", "minecraft:andesite"),
            class_3481.field_28993, Set.of("minecraft:deepslate", "minecraft:tuff")));

    private final class_6862<class_2248> tag;

    public class_3798(class_6862<class_2248> tag) {
        this.tag = tag;
    }

    public class_6862<class_2248> getTag() {
        return tag;
    }

    @Override
    public boolean test(class_2680 state, class_5819 random) {
        String id = class_7923.field_41175.method_10221(state.method_26204()).toString();
        return TAG_MEMBERS.getOrDefault(tag, Set.of()).contains(id);
    }
}
