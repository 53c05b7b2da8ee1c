// Stand-in for DataFixerUpper's Codec: decodes from and encodes to plain Java values (Integer, Double, Boolean, String, List, Map).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Decodes and encodes plain Java values directly and throws IllegalArgumentException on bad input,
 * unlike DataFixerUpper's Codec, which goes through DynamicOps and reports such failures as
 * DataResult errors.
 */
public interface Codec<A> {
    A decode(Object input);

    Object encode(A value);

    Codec<Integer> INT = of(input -> {
        // A fractional number such as 1.5 is rejected here, while DataFixerUpper's INT takes the
        // number's intValue and yields 1.
        if (input instanceof Number n && n.doubleValue() == n.intValue()) {
            return n.intValue();
        }
        throw new IllegalArgumentException("Not an int: " + input);
    }, value -> value);

    Codec<Double> DOUBLE = of(input -> {
        if (input instanceof Number n) {
            return n.doubleValue();
        }
        throw new IllegalArgumentException("Not a number: " + input);
    }, value -> value);

    static <A> Codec<A> of(Function<Object, A> decoder, Function<A, Object> encoder) {
        return new Codec<>() {
            @Override
            public A decode(Object input) {
                return decoder.apply(input);
            }

            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        return of(input -> {
            int value = INT.decode(input);
            if (value < min || value > max) {
                throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
            }
            return value;
        }, value -> value);
    }

    static Codec<Double> doubleRange(double min, double max) {
        return of(input -> {
            double value = DOUBLE.decode(input);
            if (!(value >= min && value <= max)) {
                throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
            }
            return value;
        }, value -> value);
    }

    static <A> Codec<A> unit(A value) {
        return MapCodec.unit(value).codec();
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public A decode(Map<String, Object> map) {
                if (!map.containsKey(name)) {
                    throw new IllegalArgumentException("No key " + name + " in " + map);
                }
                return codec.decode(map.get(name));
            }

            @Override
            public void encode(A value, Map<String, Object> map) {
                map.put(name, codec.encode(value));
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(input -> {
            if (!(input instanceof List<?> list)) {
                throw new IllegalArgumentException("Not a list: " + input);
            }
            List<A> out = new ArrayList<>();
            for (Object element : list) {
                out.add(decode(element));
            }
            return out;
        }, values -> {
            List<Object> out = new ArrayList<>();
            for (A value : values) {
                out.add(encode(value));
            }
            return out;
        });
    }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of(input -> to.apply(decode(input)), value -> encode(from.apply(value)));
    }
}
