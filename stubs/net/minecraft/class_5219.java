// Stand-in for Minecraft's SaveProperties (net.minecraft.class_5219).
package net.minecraft;

public interface class_5219 {
    String method_150();
}
