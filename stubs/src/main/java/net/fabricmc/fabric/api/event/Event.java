// Stand-in for Fabric API's Event (net.fabricmc.fabric.api.event.Event): listeners combined into one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final Function<List<T>, T> combiner;
    private final List<T> listeners = new ArrayList<>();

    public Event(Function<List<T>, T> combiner) {
        this.combiner = combiner;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    // Built from the listeners registered so far, in order.
    public T invoker() {
        return combiner.apply(List.copyOf(listeners));
    }
}
