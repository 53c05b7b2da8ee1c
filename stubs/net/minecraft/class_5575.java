// Stand-in for Minecraft's TypeFilter (net.minecraft.class_5575).
package net.minecraft;

public interface class_5575<B, T extends B> {
    // obj as a T when it passes the filter, else null
    T method_31796(B obj);
}
