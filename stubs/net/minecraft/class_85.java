// Stand-in for Minecraft's LeafEntry (net.minecraft.class_85): a loot entry that gives something itself.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_85 extends class_79 {
    public static class class_86 extends class_79.class_80 {
        private final Supplier<class_85> factory;

        public class_86(Supplier<class_85> factory) {
            this.factory = factory;
        }

        @Override
        public class_85 build() {
            return factory.get();
        }
    }
}
