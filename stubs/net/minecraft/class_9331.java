// Stand-in for Minecraft's ComponentType (net.minecraft.class_9331): a data component type keeping its codec.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private final Codec<T> codec;

    private class_9331(Codec<T> codec) {
        this.codec = codec;
    }

    public static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    public Codec<T> method_57875() {
        return codec;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_49658.method_10221(this);
        return id != null ? id.toString() : "unregistered component type";
    }

    // ComponentType.Builder
    public static class class_9332<T> {
        private Codec<T> codec;

        // The builder takes its type from the codec, so builder().codec(X.CODEC).build() needs no type witness.
        @SuppressWarnings("unchecked")
        public <S> class_9332<S> method_57881(Codec<S> codec) {
            class_9332<S> self = (class_9332<S>) this;
            self.codec = codec;
            return self;
        }

        public class_9331<T> method_57880() {
            return new class_9331<>(codec);
        }
    }
}
