// Stand-in for Minecraft's NbtElement (net.minecraft.class_2520): compounds (type 10) and lists (type 9).
package net.minecraft;

public interface class_2520 {
    byte method_10711();
}
