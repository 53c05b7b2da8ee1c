// Stand-in for Minecraft's RegistryEntry (net.minecraft.class_6880): a holder of a registry value.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    // Direct entry: a value that is not (or not yet) in a registry.
    static <T> class_6880<T> method_40223(T value) {
        return () -> value;
    }

    // RegistryEntry.Reference: the entry a registry keeps for a registered value.
    class class_6883<T> implements class_6880<T> {
        private final class_5321<T> registryKey;
        private final T value;

        public class_6883(class_5321<T> registryKey, T value) {
            this.registryKey = registryKey;
            this.value = value;
        }

        public class_5321<T> method_40237() {
            return registryKey;
        }

        @Override
        public T comp_349() {
            return value;
        }
    }
}
