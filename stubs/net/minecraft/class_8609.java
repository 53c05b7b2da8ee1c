// Stand-in for Minecraft's PlayerAssociatedNetworkHandler (net.minecraft.class_8609).
package net.minecraft;

public interface class_8609 {
    class_3222 method_32311();
}
