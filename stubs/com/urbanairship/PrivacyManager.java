/*
 * Stand-in for the Airship push SDK (com.urbanairship, not served); see UAirship. The features the
 * user allows.
 */
package com.urbanairship;

import java.util.EnumSet;
import java.util.Set;

public class PrivacyManager {

    public enum Feature { ANALYTICS }

    private final Set<Feature> enabled = EnumSet.noneOf(Feature.class);

    public synchronized void enable(Feature feature) {
        enabled.add(feature);
    }

    public synchronized void disable(Feature feature) {
        enabled.remove(feature);
    }
}
