// Stand-in for Minecraft's Ingredient (net.minecraft.class_1856): matches stacks of a set of items.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    private final class_1799[] matchingStacks;

    private class_1856(class_1799[] matchingStacks) {
        this.matchingStacks = matchingStacks;
    }

    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(Arrays.stream(items).map(class_1799::new).filter(s -> !s.method_7960()).toArray(class_1799[]::new));
    }

    // Ingredient.test(ItemStack); IngredientMixin injects here.
    public boolean method_8093(class_1799 stack) {
        if (stack == null) {
            return false;
        }
        // An ingredient with no items matches nothing here, whereas the game's test matches an
        // empty stack in that case.
        for (class_1799 candidate : matchingStacks) {
            if (candidate.method_31574(stack.method_7909())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean test(class_1799 stack) {
        return method_8093(stack);
    }
}
