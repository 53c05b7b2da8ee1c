// Stand-in for Minecraft's MinecraftClient (net.minecraft.class_310), a lazily created singleton.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    private final class_918 itemRenderer = new class_918();

    private class_310() {
    }

    public static synchronized class_310 method_1551() {
        // Here the client is made on the first call, whereas the game returns the instance its
        // constructor stored.
        if (instance == null) {
            instance = new class_310();
        }
        return instance;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }
}
