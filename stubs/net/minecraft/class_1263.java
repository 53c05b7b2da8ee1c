// Stand-in for Minecraft's Inventory (net.minecraft.class_1263).
package net.minecraft;

import java.util.function.Predicate;

public interface class_1263 extends class_3829 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    default boolean method_43256(Predicate<class_1799> predicate) {
        for (int i = 0; i < method_5439(); i++) {
            if (predicate.test(method_5438(i))) {
                return true;
            }
        }
        return false;
    }
}
