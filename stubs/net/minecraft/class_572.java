// Stand-in for Minecraft's BipedEntityModel (net.minecraft.class_572).
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    /**
     * Only the body part, unlike Minecraft's model, which also has head, arms and legs.
     */
    public final class_630 field_3391;

    public class_572(class_630 body) {
        this.field_3391 = body;
    }
}
