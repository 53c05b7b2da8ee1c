// Stand-in for Minecraft's RegistryWrapper (net.minecraft.class_7225); the mod only passes WrapperLookup through.
package net.minecraft;

public interface class_7225<T> {
    // RegistryWrapper.WrapperLookup; EMPTY is a plain instance for hosts and tests.
    interface class_7874 {
        class_7874 EMPTY = new class_7874() {
        };
    }
}
