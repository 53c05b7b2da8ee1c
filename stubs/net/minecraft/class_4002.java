// Stand-in for Minecraft's SpriteProvider (net.minecraft.class_4002); nothing is drawn.
package net.minecraft;

public interface class_4002 {
    static class_4002 of() {
        return new class_4002() {
        };
    }
}
