// Stand-in for Minecraft's Particle (net.minecraft.class_703): position, velocity, age, colour; no collision, no drawing.
package net.minecraft;

public abstract class class_703 {
    protected double field_3858; // prevPosX
    protected double field_3838; // prevPosY
    protected double field_3856; // prevPosZ
    protected double field_3874; // x
    protected double field_3854; // y
    protected double field_3871; // z
    protected double field_3852; // velocityX
    protected double field_3869; // velocityY
    protected double field_3850; // velocityZ
    protected int field_3866;    // age
    protected int field_3847;    // maxAge
    protected float field_3861 = 1.0F; // red
    protected float field_3842 = 1.0F; // green
    protected float field_3859 = 1.0F; // blue
    protected float field_3841 = 1.0F; // alpha
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3874 = this.field_3858 = x;
        this.field_3854 = this.field_3838 = y;
        this.field_3871 = this.field_3856 = z;
        this.field_3847 = (int) (4.0F / ((float) Math.random() * 0.9F + 0.1F));
    }

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        this.field_3852 = velocityX;
        // Takes the velocity exactly as given; Minecraft's constructor adds random jitter and
        // rescales it.
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
        } else {
            // No gravity or drag here; Minecraft's tick applies both on each step.
            method_3069(field_3852, field_3869, field_3850);
        }
    }

    public void method_3069(double dx, double dy, double dz) {
        // No collision: the offset is added as is, unlike Minecraft's move.
        field_3874 += dx;
        field_3854 += dy;
        field_3871 += dz;
    }

    public void method_3085() {
        dead = true;
    }

    public boolean isAlive() {
        return !dead;
    }

    public abstract class_3999 method_18122();

    public double getX() {
        return field_3874;
    }

    public double getY() {
        return field_3854;
    }

    public double getZ() {
        return field_3871;
    }

    public int getMaxAge() {
        return field_3847;
    }

    public float getRed() {
        return field_3861;
    }

    public float getGreen() {
        return field_3842;
    }

    public float getBlue() {
        return field_3859;
    }

    public float getAlpha() {
        return field_3841;
    }
}
