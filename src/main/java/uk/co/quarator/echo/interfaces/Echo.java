/*
 * Adds client-wide controls to the shared lifecycle and player calls: starting, enabling and
 * disabling reporting, clearing the cache, managing properties, choosing producer and destination,
 * and querying ids and versions.
 */
package uk.co.quarator.echo.interfaces;

import java.util.HashMap;
import java.util.Set;

import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.Destination;
import uk.co.quarator.echo.enumerations.NationsProducer;
import uk.co.quarator.echo.enumerations.Producer;

/**
 * The analytics client as the application sees it.
 */
public interface Echo extends LifecycleActions, AVActions {
    void start();

    void enable();

    void disable();

    void clearCache();

    void addProperty(String key, String value);

    void addProperties(HashMap<String, String> properties);

    void removeProperty(String key);

    void removeProperties(Set<String> keys);

    void releaseSuppressedPlay();

    void setDestination(Destination destination);

    void setProducer(Producer producer);

    /**
     * A producer may be set by enum, by name, by masterbrand or as a nations producer, each
     * through its own method.
     */
    void setProducer(String producerName);

    void setProducerByMasterbrand(String masterbrand);

    void setNationsProducer(NationsProducer nationsProducer);

    void setAppType(ApplicationType appType);

    void setAppsFlyerUID(String appsFlyerUID);

    void setATISessionID(String atiSessionID);

    String getDeviceId();

    String getBarbDeviceId();

    String getImplementationVersion();

    String getAPIVersion();

    @Deprecated
    String getBuildVersion();

    @Deprecated
    String getLogicalVersion();
}
