// Stand-in for Minecraft's Block (net.minecraft.class_2248): state manager, default state and the public block hooks.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class class_2248 extends class_4970 {
    public static final MapCodec<class_2248> CODEC = method_54094(class_2248::new);
    private static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    private static final Map<class_2680, Integer> RAW_IDS = new IdentityHashMap<>();

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.method_11668(class_2680::new);
        for (class_2680 state : field_10647.method_11662()) {
            RAW_IDS.put(state, RAW_IDS.size());
        }
        method_9590(field_10647.method_11664());
    }

    // Called by BlockItem's constructor so that asItem finds the item placed as this block.
    public static void registerBlockItem(class_2248 block, class_1792 item) {
        BLOCK_ITEMS.put(block, item);
    }

    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_259.method_1081(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    public static boolean method_9614(class_265 shape) {
        return shape.coversFullCube();
    }

    /**
     * Raw ids count states in the order blocks are constructed in this stub, so they need not
     * match the game's numbers.
     */
    public static int method_9507(class_2680 state) {
        if (state == null) {
            return 0;
        }
        Integer id = RAW_IDS.get(state);
        return id == null ? 0 : id;
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return field_10647;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
    }

    /**
     * This only sends the break world event, without the game event and piglin anger the game's
     * onBreak also triggers.
     */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        world.method_8444(player, 2001, pos, method_9507(state));
        return state;
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    @Override
    public class_1792 method_8389() {
        return BLOCK_ITEMS.getOrDefault(this, class_1802.field_8162);
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
