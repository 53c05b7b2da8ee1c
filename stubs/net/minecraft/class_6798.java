// Stand-in for Minecraft's PlacementModifierType (net.minecraft.class_6798): names the codec of a placement modifier.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public interface class_6798<P extends class_6797> {
    MapCodec<P> codec();
}
