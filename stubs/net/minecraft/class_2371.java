// Stand-in for Minecraft's DefaultedList (net.minecraft.class_2371): a fixed-size list whose clear() refills the default.
package net.minecraft;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Objects;

public class class_2371<E> extends AbstractList<E> {
    private final Object[] elements;
    private final E initialElement;

    private class_2371(int size, E initialElement) {
        this.elements = new Object[size];
        this.initialElement = initialElement;
        Arrays.fill(elements, initialElement);
    }

    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        Objects.requireNonNull(defaultValue);
        return new class_2371<>(size, defaultValue);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    @SuppressWarnings("unchecked")
    public E set(int index, E element) {
        Objects.requireNonNull(element);
        E previous = (E) elements[index];
        elements[index] = element;
        return previous;
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public void clear() {
        Arrays.fill(elements, initialElement);
    }
}
