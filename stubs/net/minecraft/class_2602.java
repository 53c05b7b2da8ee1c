// Stand-in for Minecraft's ClientPlayPacketListener (net.minecraft.class_2602).
package net.minecraft;

public interface class_2602 {
}
