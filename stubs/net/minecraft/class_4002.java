// Stand-in for Minecraft's SpriteProvider (net.minecraft.class_4002); sprites are numbered instead of drawn.
package net.minecraft;

public interface class_4002 {
    static class_4002 of(int count) {
        return new class_4002() {
        };
    }
}
