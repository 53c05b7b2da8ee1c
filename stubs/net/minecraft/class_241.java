// Stand-in for Minecraft's Vec2f (net.minecraft.class_241): pitch and yaw for rotations.
package net.minecraft;

public class class_241 {
    /**
     * Both arguments are dropped; the game's Vec2f keeps x and y.
     */
    public class_241(float x, float y) {
    }
}
