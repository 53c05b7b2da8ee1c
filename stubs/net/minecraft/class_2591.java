// Stand-in for Minecraft's BlockEntityType (net.minecraft.class_2591), with its Builder (class_2592) and factory (class_5559).
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    /**
     * Factory and blocks are dropped, unlike the game's type, which keeps both.
     */
    private class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, Set.of(blocks));
        }

        // The game takes a DataFixerUpper Type here (always null for mods); it is not kept.
        public class_2591<T> method_11034(Object type) {
            return new class_2591<>(factory, blocks);
        }
    }
}
