// Stand-in for Minecraft's PlayerInventory (net.minecraft.class_1661): 36 main slots, the selected hotbar slot is the main hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public int field_7545;
    private final class_1799[] main = new class_1799[36];
    private int changeCount;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        Arrays.fill(main, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return main.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        main[slot] = stack;
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? main[field_7545] : class_1799.field_8037;
    }

    @Override
    public void method_5448() {
        Arrays.fill(main, class_1799.field_8037);
    }

    @Override
    public void method_5431() {
        changeCount++;
    }

    public int method_7364() {
        return changeCount;
    }

    // Moves as much of the stack as fits into the inventory (the stack shrinks); false if some is left,
    // except in creative mode where the rest is deleted.
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        addAll(stack);
        if (!stack.method_7960() && field_7546.method_7337()) {
            stack.method_7934(stack.method_7947());
            return true;
        }
        return stack.method_7960();
    }

    // Inserts what fits and drops the rest in front of the player.
    public void method_7398(class_1799 stack) {
        addAll(stack);
        if (!stack.method_7960()) {
            field_7546.method_7328(stack, false);
        }
    }

    private void addAll(class_1799 stack) {
        int slot;
        while (!stack.method_7960() && (slot = slotWithRoomFor(stack)) >= 0) {
            moveInto(slot, stack);
        }
        while (!stack.method_7960() && (slot = emptySlot()) >= 0) {
            moveInto(slot, stack);
        }
    }

    private void moveInto(int slot, class_1799 stack) {
        class_1799 current = main[slot];
        int have = current.method_7960() ? 0 : current.method_7947();
        int moved = Math.min(stack.method_7947(), stack.method_7914() - have);
        if (have > 0) {
            current.method_7933(moved); // the stack in the slot grows, as the game's addStack does
        } else {
            main[slot] = stack.method_46651(moved);
        }
        stack.method_7934(moved);
    }

    /**
     * The game tries the offhand after the selected slot; this inventory has no offhand or armor
     * slots.
     */
    private int slotWithRoomFor(class_1799 stack) {
        if (hasRoomFor(method_7391(), stack)) {
            return field_7545;
        }
        for (int i = 0; i < main.length; i++) {
            if (hasRoomFor(main[i], stack)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean hasRoomFor(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack)
                && existing.method_7947() < existing.method_7914();
    }

    private int emptySlot() {
        for (int i = 0; i < main.length; i++) {
            if (main[i].method_7960()) {
                return i;
            }
        }
        return -1;
    }
}
