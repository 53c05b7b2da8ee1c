// Stand-in for Minecraft's FeaturePlacementContext (net.minecraft.class_5444).
package net.minecraft;

/**
 * Holds only the world, unlike Minecraft's context, which also carries the chunk generator and
 * placed feature.
 */
public class class_5444 {
    private final class_5281 world;

    public class_5444(class_5281 world) {
        this.world = world;
    }

    public class_5281 method_34383() {
        return world;
    }
}
