// Stand-in for Fabric API's FabricBlockSettings: AbstractBlock.Settings with Fabric's chainable methods.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_1767;
import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    protected FabricBlockSettings() {
    }

    public static FabricBlockSettings create() {
        return new FabricBlockSettings();
    }

    public FabricBlockSettings strength(float hardness, float resistance) {
        method_9629(hardness, resistance);
        return this;
    }

    public FabricBlockSettings requiresTool() {
        method_29292();
        return this;
    }

    public FabricBlockSettings dropsNothing() {
        method_42327();
        return this;
    }

    public FabricBlockSettings mapColor(class_1767 color) {
        this.mapColor = color;
        return this;
    }

    public FabricBlockSettings noCollision() {
        method_9634();
        return this;
    }

    public FabricBlockSettings nonOpaque() {
        method_22488();
        return this;
    }

    public FabricBlockSettings luminance(int luminance) {
        method_9631(state -> luminance);
        return this;
    }

}
