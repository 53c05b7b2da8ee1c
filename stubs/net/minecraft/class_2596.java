// Stand-in for Minecraft's Packet (net.minecraft.class_2596): nothing is sent, packets only carry data.
package net.minecraft;

public interface class_2596<T> {
}
