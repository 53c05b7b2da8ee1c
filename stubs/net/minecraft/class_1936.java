// Stand-in for Minecraft's WorldAccess (net.minecraft.class_1936).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_4538, class_1945 {
    void method_8444(class_1657 player, int eventId, class_2338 pos, int data);

    default void method_20290(int eventId, class_2338 pos, int data) {
        method_8444(null, eventId, pos, data);
    }

    void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    void method_8406(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    class_5819 method_8409();

    MinecraftServer method_8503();

    void method_39279(class_2338 pos, class_2248 block, int delay);
}
