// Stand-in for Minecraft's StructureProcessorType (net.minecraft.class_3828): names the codec of a structure processor.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public interface class_3828<P extends class_3491> {
    MapCodec<P> codec();
}
