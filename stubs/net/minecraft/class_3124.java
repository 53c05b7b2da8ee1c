// Stand-in for Minecraft's OreFeatureConfig (net.minecraft.class_3124).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;

public class class_3124 implements class_3037 {
    // Rule tests and block states have no plain-value form in the stand-in, so this config is never serialized.
    public static final Codec<class_3124> CODEC = Codec.of(input -> {
        throw new UnsupportedOperationException("OreFeatureConfig is not decoded by the stand-in");
    }, config -> {
        throw new UnsupportedOperationException("OreFeatureConfig is not encoded by the stand-in");
    });

    public final List<class_5876> targets;
    public final int size;

    /**
     * Has no discard-on-air chance, unlike the game's config.
     */
    public class_3124(List<class_5876> targets, int size) {
        this.targets = List.copyOf(targets);
        this.size = size;
    }

    public static class_5876 method_33994(class_3825 target, class_2680 state) {
        return new class_5876(target, state);
    }

    public static class class_5876 {
        public final class_3825 target;
        public final class_2680 state;

        public class_5876(class_3825 target, class_2680 state) {
            this.target = target;
            this.state = state;
        }
    }
}
