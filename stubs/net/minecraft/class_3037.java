// Stand-in for Minecraft's FeatureConfig (net.minecraft.class_3037).
package net.minecraft;

public interface class_3037 {
}
