// Stand-in for Cobblemon's event observable behind CobblemonEvents' fields.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventObservable<T> {
    private record Subscriber<T>(Priority priority, Function1<T, Unit> handler) {
    }

    private final List<Subscriber<T>> subscribers = new ArrayList<>();

    public synchronized void subscribe(Priority priority, Function1<T, Unit> handler) {
        subscribers.add(new Subscriber<>(priority, handler));
        // Stable sort: same priority keeps subscription order.
        subscribers.sort(Comparator.comparing(Subscriber::priority));
    }

    @SafeVarargs
    public final void emit(T... events) {
        List<Subscriber<T>> current;
        synchronized (this) {
            current = new ArrayList<>(subscribers);
        }
        for (T event : events) {
            for (Subscriber<T> subscriber : current) {
                subscriber.handler().invoke(event);
            }
        }
    }
}
