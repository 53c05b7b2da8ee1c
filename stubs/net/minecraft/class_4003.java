// Stand-in for Minecraft's SpriteBillboardParticle (net.minecraft.class_4003).
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    /**
     * Does nothing in this stub, whereas the game picks a sprite from the provider and sets it.
     */
    public void method_18142(class_4002 spriteProvider) {
    }
}
