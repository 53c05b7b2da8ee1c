// Stand-in for Minecraft's ServerPlayNetworkHandler (net.minecraft.class_3244): a connected player, no network.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 implements class_8609 {
    public class_3222 field_14140;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.field_14140 = player;
    }

    @Override
    public class_3222 method_32311() {
        return field_14140;
    }
}
