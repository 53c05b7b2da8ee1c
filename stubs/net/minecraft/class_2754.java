// Stand-in for Minecraft's EnumProperty (net.minecraft.class_2754): an enum-valued property.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class class_2754<E extends Enum<E>> extends class_2769<E> {
    private final List<E> values;

    protected class_2754(String name, Class<E> type, Collection<E> values) {
        super(name, type);
        if (values.isEmpty()) {
            throw new IllegalArgumentException("Trying to make empty EnumProperty '" + name + "'");
        }
        this.values = List.copyOf(values);
    }

    public static <E extends Enum<E>> class_2754<E> of(String name, Class<E> type) {
        return new class_2754<>(name, type, Arrays.asList(type.getEnumConstants()));
    }

    @Override
    public Collection<E> method_11898() {
        return values;
    }
}
