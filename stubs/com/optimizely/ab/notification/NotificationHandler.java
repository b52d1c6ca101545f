/*
 * Stand-in for the Optimizely SDK's NotificationHandler (com.optimizely.ab:android-sdk, not served).
 */
package com.optimizely.ab.notification;

public interface NotificationHandler<T> {
    void handle(T message);
}
