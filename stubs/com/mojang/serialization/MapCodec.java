// Stand-in for DataFixerUpper's MapCodec: reads and writes named fields of a plain Map<String, Object>.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Reads and writes a plain Map<String, Object> and throws on failure, where DataFixerUpper's
 * MapCodec works through DynamicOps and returns DataResult errors.
 */
public abstract class MapCodec<A> {
    public abstract A decode(Map<String, Object> map);

    public abstract void encode(A value, Map<String, Object> map);

    public Codec<A> codec() {
        return Codec.of(input -> {
            if (!(input instanceof Map<?, ?> map)) {
                throw new IllegalArgumentException("Not a map: " + input);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> fields = (Map<String, Object>) map;
            return decode(fields);
        }, value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            encode(value, map);
            return map;
        });
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public static <A> MapCodec<A> unit(A value) {
        Supplier<A> supplier = () -> value;
        return unit(supplier);
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public A decode(Map<String, Object> map) {
                return value.get();
            }

            @Override
            public void encode(A ignored, Map<String, Object> map) {
            }
        };
    }
}
