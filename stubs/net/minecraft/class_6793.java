// Stand-in for Minecraft's CountPlacementModifier (net.minecraft.class_6793): repeats the position count times.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class class_6793 extends class_6657 {
    public static final MapCodec<class_6793> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(0, 256).fieldOf("count").forGetter((class_6793 modifier) -> modifier.count)
    ).apply(instance, class_6793::new));
    public static final class_6798<class_6793> TYPE = () -> CODEC;

    /**
     * A fixed int, where Minecraft stores an IntProvider, so there the count can also be drawn at
     * random on each call.
     */
    private final int count;

    private class_6793(int count) {
        this.count = count;
    }

    public static class_6793 method_39623(int count) {
        return new class_6793(count);
    }

    @Override
    protected int method_14452(class_5819 random, class_2338 pos) {
        return count;
    }

    @Override
    public class_6798<?> method_39615() {
        return TYPE;
    }
}
