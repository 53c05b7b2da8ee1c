// Stand-in for Minecraft's SquarePlacementModifier (net.minecraft.class_6792): spreads x and z randomly over the 16x16 chunk.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

public class class_6792 extends class_6797 {
    private static final class_6792 INSTANCE = new class_6792();
    public static final MapCodec<class_6792> CODEC = MapCodec.unit(INSTANCE);
    public static final class_6798<class_6792> TYPE = () -> CODEC;

    public static class_6792 method_39639() {
        return INSTANCE;
    }

    @Override
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        int x = pos.method_10263() + random.method_43048(16);
        int z = pos.method_10260() + random.method_43048(16);
        return Stream.of(new class_2338(x, pos.method_10264(), z));
    }

    @Override
    public class_6798<?> method_39615() {
        return TYPE;
    }
}
