// Stand-in for Minecraft's BlockEntityRendererFactory (net.minecraft.class_5614) and its Context (class_5615).
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 context);

    // Stand-in for BlockEntityRendererFactory.Context; the mod's renderers take it but read nothing from it.
    class class_5615 {
        public class_5615() {
        }
    }
}
