/*
 * Stand-in for the Optimizely SDK's UpdateConfigNotification (com.optimizely.ab:android-sdk, not
 * served): sent when the client takes on a new datafile.
 */
package com.optimizely.ab.notification;

public class UpdateConfigNotification {
}
