// Stand-in for Minecraft's ParticleEffect (net.minecraft.class_2394).
package net.minecraft;

public interface class_2394 {
}
