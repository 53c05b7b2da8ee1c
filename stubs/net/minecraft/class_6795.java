// Stand-in for Minecraft's HeightRangePlacementModifier (net.minecraft.class_6795): a uniform random Y between two offsets.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

public class class_6795 extends class_6797 {
    /**
     * Minecraft's codec instead nests a height provider under a height field.
     */
    public static final MapCodec<class_6795> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_5843.CODEC.fieldOf("min_inclusive").forGetter((class_6795 modifier) -> modifier.minInclusive),
            class_5843.CODEC.fieldOf("max_inclusive").forGetter((class_6795 modifier) -> modifier.maxInclusive)
    ).apply(instance, class_6795::new));
    public static final class_6798<class_6795> TYPE = () -> CODEC;

    private final class_5843 minInclusive;
    private final class_5843 maxInclusive;

    private class_6795(class_5843 minInclusive, class_5843 maxInclusive) {
        this.minInclusive = minInclusive;
        this.maxInclusive = maxInclusive;
    }

    public static class_6795 method_39634(class_5843 minInclusive, class_5843 maxInclusive) {
        return new class_6795(minInclusive, maxInclusive);
    }

    public class_5843 getMinInclusive() {
        return minInclusive;
    }

    public class_5843 getMaxInclusive() {
        return maxInclusive;
    }

    @Override
    public Stream<class_2338> method_14452(class_5444 context, class_5819 random, class_2338 pos) {
        // When min exceeds max the bound turns non-positive and this throws; Minecraft warns and
        // returns min.
        int y = random.method_39332(minInclusive.getY(), maxInclusive.getY());
        return Stream.of(new class_2338(pos.method_10263(), y, pos.method_10260()));
    }

    @Override
    public class_6798<?> method_39615() {
        return TYPE;
    }
}
