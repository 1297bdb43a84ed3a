// Stand-in for Fabric API's Event, which no registry here serves.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

/** Listeners of one event, in the order they registered; the game calls each of them. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /**
     * Fabric API's Event exposes an invoker instead.
     */
    public List<T> listeners() {
        return listeners;
    }
}
