// Stand-in for Minecraft's RegistryBuilder (net.minecraft.class_7877): datagen registry bootstraps, run in the order added.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_7877 {
    private final Map<class_5321<?>, class_7878<?>> bootstraps = new LinkedHashMap<>();

    public <T> class_7877 method_46777(class_5321<? extends class_2378<T>> registryRef, class_7878<T> bootstrapFunction) {
        if (bootstraps.putIfAbsent(registryRef, bootstrapFunction) != null) {
            throw new IllegalStateException("Duplicate registry " + registryRef);
        }
        return this;
    }

    // Runs every bootstrap on a Registerable that stores what it registers; lookups see what earlier bootstraps registered.
    // Returns the registered values by registry key, then by entry key.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<class_5321<?>, Map<class_5321<?>, Object>> build() {
        Map<class_5321<?>, Map<class_5321<?>, Object>> registries = new LinkedHashMap<>();
        for (Map.Entry<class_5321<?>, class_7878<?>> bootstrap : bootstraps.entrySet()) {
            Map<class_5321<?>, Object> entries = new LinkedHashMap<>();
            registries.put(bootstrap.getKey(), entries);
            ((class_7878) bootstrap.getValue()).run(new Registerable<>(entries, registries));
        }
        return registries;
    }

    @FunctionalInterface
    public interface class_7878<T> {
        void run(class_7891<T> registerable);
    }

    private record Registerable<T>(Map<class_5321<?>, Object> entries,
                                   Map<class_5321<?>, Map<class_5321<?>, Object>> registries) implements class_7891<T> {
        @Override
        public class_6880.class_6883<T> method_46838(class_5321<T> key, T value) {
            if (entries.putIfAbsent(key, value) != null) {
                throw new IllegalStateException("Duplicate registration for " + key);
            }
            return new class_6880.class_6883<>(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <S> class_7871<S> method_46799(class_5321<? extends class_2378<? extends S>> registryRef) {
            // Only values already registered are found here, so an unknown key gives empty; the
            // game's builder instead hands out a reference for any key and checks at the end that
            // each got registered.
            return key -> Optional.ofNullable(registries.getOrDefault(registryRef, Map.of()).get(key))
                    .map(value -> new class_6880.class_6883<>(key, (S) value));
        }
    }
}
