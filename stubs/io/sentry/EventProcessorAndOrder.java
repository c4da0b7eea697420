// Stands in for Sentry's EventProcessorAndOrder: an event processor with the order it runs in;
// entries sort by order, and each supplies its processor.
package io.sentry;

import java.util.function.Supplier;

public final class EventProcessorAndOrder implements Comparable<EventProcessorAndOrder>, Supplier<Object> {

    public final Object eventProcessor;
    public final long order;

    public EventProcessorAndOrder(Object eventProcessor, long order) {
        this.eventProcessor = eventProcessor;
        this.order = order;
    }

    @Override
    public Object get() {
        return eventProcessor;
    }

    @Override
    public int compareTo(EventProcessorAndOrder other) {
        return Long.compare(order, other.order);
    }
}
