package uk.co.quarator.eventbus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Events keyed by their class. A consumer gets every event of its class announced after it
 * registers; if a producer is registered for that class, the consumer is also handed the current
 * value at once.
 */
public final class EventBus {

    public interface Consumer<T> {
        void invoke(T event);
    }

    public interface ProducerFor<T> {
        void produce(Consumer<T> consumer);
    }

    private final Map<Class<?>, List<Consumer<?>>> consumers = new HashMap<>();
    private final Map<Class<?>, ProducerFor<?>> producers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> void register(Class<T> eventClass, Consumer<T> consumer) {
        ProducerFor<T> producer;
        synchronized (this) {
            List<Consumer<?>> list = consumers.get(eventClass);
            if (list == null) {
                list = new ArrayList<>();
                consumers.put(eventClass, list);
            }
            list.add(consumer);
            producer = (ProducerFor<T>) producers.get(eventClass);
        }
        if (producer != null) {
            producer.produce(consumer);
        }
    }

    public synchronized <T> void unregister(Class<T> eventClass, Consumer<T> consumer) {
        List<Consumer<?>> list = consumers.get(eventClass);
        if (list != null) {
            list.remove(consumer);
        }
    }

    public synchronized <T> void registerProducer(Class<T> eventClass, ProducerFor<T> producer) {
        producers.put(eventClass, producer);
    }

    public synchronized void unregisterProducer(Class<?> eventClass) {
        producers.remove(eventClass);
    }

    /**
     * Hands the event to a copy of the consumers of its exact class, so a consumer may register or
     * unregister while it is invoked.
     */
    @SuppressWarnings("unchecked")
    public <T> void announce(T event) {
        List<Consumer<?>> list;
        synchronized (this) {
            List<Consumer<?>> registered = consumers.get(event.getClass());
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        for (Consumer<?> consumer : list) {
            ((Consumer<T>) consumer).invoke(event);
        }
    }
}
