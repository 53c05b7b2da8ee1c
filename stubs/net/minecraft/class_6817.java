// Stand-in for Minecraft's BiomePlacementModifier (net.minecraft.class_6817): the stand-in has no biome map, so it keeps the position.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

public class class_6817 extends class_6797 {
    private static final class_6817 INSTANCE = new class_6817();
    public static final MapCodec<class_6817> CODEC = MapCodec.unit(INSTANCE);
    public static final class_6798<class_6817> TYPE = () -> CODEC;

    public static class_6817 method_39614() {
        return INSTANCE;
    }

    @Override
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        return Stream.of(pos);
    }

    @Override
    public class_6798<?> method_39615() {
        return TYPE;
    }
}
