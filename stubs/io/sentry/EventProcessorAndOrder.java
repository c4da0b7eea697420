// Stands in for Sentry's EventProcessorAndOrder: an event processor with the order it runs in;
// entries sort by order.
package io.sentry;

public final class EventProcessorAndOrder implements Comparable<EventProcessorAndOrder> {

    public final Object eventProcessor;
    public final long order;

    public EventProcessorAndOrder(Object eventProcessor, long order) {
        this.eventProcessor = eventProcessor;
        this.order = order;
    }

    public Object getEventProcessor() {
        return eventProcessor;
    }

    @Override
    public int compareTo(EventProcessorAndOrder other) {
        return Long.compare(order, other.order);
    }
}
