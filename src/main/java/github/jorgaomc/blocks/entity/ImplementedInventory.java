package github.jorgaomc.blocks.entity;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

/**
 * Inventory backed by a fixed-size list: implementers only supply getItems, and every slot read
 * or write goes straight to that list.
 */
public interface ImplementedInventory extends class_1263 {
    class_2371<class_1799> getItems();

    @Override
    default int method_5439() {
        return getItems().size();
    }

    @Override
    default class_1799 method_5438(int slot) {
        // No bounds check: a slot beyond the list size throws from the list.
        return getItems().get(slot);
    }

    @Override
    default void method_5447(int slot, class_1799 stack) {
        getItems().set(slot, stack);
    }

    @Override
    default void method_5448() {
        // A defaulted list's clear puts the empty stack back in every slot; the size stays.
        getItems().clear();
    }

    /**
     * Does nothing; an implementer that must save or sync on change overrides it.
     */
    @Override
    default void method_5431() {
    }
}
