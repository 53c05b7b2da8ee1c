// Stand-in for Minecraft's ComponentType (net.minecraft.class_9331): a data component type keeping its codec.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private class_9331() {
    }

    public static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    // ComponentType.Builder
    public static class class_9332<T> {
        // The builder takes its type from the codec, so builder().codec(X.CODEC).build() needs no type witness.
        @SuppressWarnings("unchecked")
        public <S> class_9332<S> method_57881(Codec<S> codec) {
            return (class_9332<S>) this;
        }

        public class_9331<T> method_57880() {
            return new class_9331<>();
        }
    }
}
