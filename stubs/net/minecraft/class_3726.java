// Stand-in for Minecraft's ShapeContext (net.minecraft.class_3726): who asks for a shape; absent() when no entity.
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16194() {
        return Absent.INSTANCE;
    }

    final class Absent implements class_3726 {
        static final Absent INSTANCE = new Absent();

        private Absent() {
        }
    }
}
