// Stand-in for Minecraft's BillboardParticle (net.minecraft.class_3940): a particle with a size.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    protected float field_17867; // scale

    protected class_3940(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.field_17867 = 0.1F * ((float) Math.random() * 0.5F + 0.5F) * 2.0F;
    }

    public float getScale() {
        return field_17867;
    }
}
