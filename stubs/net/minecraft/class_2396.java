// Stand-in for Minecraft's ParticleType (net.minecraft.class_2396).
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    /**
     * alwaysShow is ignored here; the game's particle type keeps it.
     */
    protected class_2396(boolean alwaysShow) {
    }
}
