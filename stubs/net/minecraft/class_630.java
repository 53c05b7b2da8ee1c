// Stand-in for Minecraft's ModelPart (net.minecraft.class_630): the pivot of one model part.
package net.minecraft;

public class class_630 {
    public float field_3657; // pivotX
    public float field_3656; // pivotY
    public float field_3655; // pivotZ

    public void setPivot(float x, float y, float z) {
        field_3657 = x;
        field_3656 = y;
        field_3655 = z;
    }

    /**
     * Translates only; Minecraft's also rotates.
     */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
    }
}
