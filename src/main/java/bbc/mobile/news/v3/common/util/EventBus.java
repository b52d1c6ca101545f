/*
 * Keeps one list of subscriptions, each pairing an object with one of its annotated public
 * single-argument methods and that method's parameter type. send posts the event to the main
 * looper, where deliverEvent calls each subscription whose type is exactly the event's class.
 * subscribe, unsubscribe and delivery hold one lock, so list changes from other threads wait for a
 * delivery in progress.
 */
package bbc.mobile.news.v3.common.util;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Simple event bus that delivers events on the main thread to the public methods of subscribers
 * annotated with {@link EventMethod}, matched by the event's class.
 */
public class EventBus {

    private static final String TAG = EventBus.class.getSimpleName();
    private static final Object lock = new Object();

    /*
     * Used to deliver events on the main thread
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<EventSubscriber> subscribers = new CopyOnWriteArrayList<>();
    /**
     * Caches getMethods per class, so later subscriptions of the same class skip the reflection
     * lookup; it is guarded by lock.
     */
    private final HashMap<Class<?>, Method[]> methodCache = new HashMap<>();

    /**
     * The holder class is initialised on the first call, which creates the single instance lazily
     * and once.
     */
    public static EventBus get () {
        return Loader.INSTANCE;
    }

    public void subscribe(final Object subscriber) {

        synchronized (lock) {
            Method[] methods = methodCache.get(subscriber.getClass());
            if (methods == null) {
                // getMethods returns only public methods, inherited ones included, so a non-public
                // annotated method is never subscribed.
                methods = subscriber.getClass().getMethods();
                methodCache.put(subscriber.getClass(), methods);
            }

            for (Method method: methods) {
                if (method.getAnnotation(EventMethod.class) != null) {
                    Class[] paramTypes = method.getParameterTypes();

                    // only single-parameter event methods are supported
                    if (paramTypes.length != 1) {
                        // The exception is thrown partway through the loop, so annotated methods
                        // handled earlier stay subscribed.
                        throw new IllegalStateException("EventMethod must have only one parameter");
                    }

                    method.setAccessible(true);

                    // An identical triple is skipped, so subscribing the same object twice does
                    // not cause double delivery.
                    if (!isSubscribed(subscriber, method, paramTypes[0])) {
                        EventSubscriber eventSubscriber = new EventSubscriber(subscriber, method, paramTypes[0]);
                        subscribers.add(eventSubscriber);
                    }
                }
            }
        }
    }

    public void unsubscribe (final Object subscriber) {
        synchronized (lock) {
            Iterator<EventSubscriber> iterator = subscribers.iterator();

            List<EventSubscriber> subscribersToRemove = new ArrayList<>();

            while (iterator.hasNext()) {
                EventSubscriber eventSubscriber = iterator.next();
                // Matching here uses equals, while isSubscribed uses identity, so objects with a
                // custom equals remove each other's subscriptions.
                if (subscriber.equals(eventSubscriber.subscriber)) {
                    subscribersToRemove.add(eventSubscriber);
                }
            }

            subscribers.removeAll(subscribersToRemove);
        }
    }

    public void send (final Object event) {
        // Returns at once on any thread; delivery happens later on the main thread.
        mainHandler.post(() -> { deliverEvent(event); });
    }

    void deliverEvent (Object event) {
        Class<?> eventClass = event.getClass();

        synchronized (lock) {
            for (EventSubscriber subscriber : subscribers) {
                // Only an exact class match counts: an event whose class extends a subscribed type
                // is not delivered to it.
                if (eventClass.equals(subscriber.eventType)) {
                    try {
                        // Runs under the lock. A handler that subscribes or unsubscribes re-enters
                        // the monitor on the same thread, and the loop keeps iterating the list
                        // snapshot taken when it started.
                        subscriber.method.invoke(subscriber.subscriber, event);
                    } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                        // A handler's own exception arrives wrapped in InvocationTargetException
                        // and is logged, and the loop goes on to the other subscribers.
                        BBCLog.e(TAG, "Error sending event", e);
                    }
                }
            }
        }
    }

    private boolean isSubscribed (Object subscriber, Method method, Class<?> eventType) {
        for (EventSubscriber sub: subscribers) {
            if (sub.subscriber == subscriber && sub.method == method && sub.eventType == eventType) {
                return true;
            }
        }

        return false;
    }

    /**
     * Runtime retention is what lets getAnnotation see the marker during subscribe.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD})
    public @interface EventMethod {}

    /**
     * Value class that holds details of subscriber
     */
    private static class EventSubscriber {
        public final Object subscriber;
        public final Method method;
        public final Class<?> eventType;

        public EventSubscriber (Object subscriber, Method method, Class<?> eventType) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
        }
    }

    private static class Loader {
        static EventBus INSTANCE = new EventBus();
    }

    /**
     * Empty marker events, delivered by their class alone.
     */
    public static class CompactModeChangedEvent {}
    public static class MyNewsByTopicCarouselChangedEvent {}
    public static class FlagPoleModelChangedEvent {}
}
