package uk.co.quarator.echo.interfaces;

import java.util.HashMap;
import java.util.Set;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.Destination;

/**
 * One analytics service the client hands its events to. The defaults let a delegate written
 * against the older label methods take the newer property calls.
 */
public interface Delegate extends LifecycleActions, AVActions {
    /**
     * True when the delegate wants cleansed keys, values and counter names, false for raw ones.
     */
    boolean requiresLabelCleansing();

    void clearMedia();

    void liveEnrichmentFailed();

    void setMediaPlaybackBitrate(int bitrate);

    void setMediaDownloadBitrate(int bitrate);

    void setMediaBufferLength(double length);

    void setMediaCodec(String codec);

    void setMediaCDN(String cdn);

    void setMediaSelectorProperties(String mediaset, String supplier, String transferFormat);

    void avErrorEvent(String code, String message);

    void errorEvent(Exception e, HashMap<String, String> labels);

    void setBroker(Broker broker);

    default void start() {
    }

    default void enable() {
    }

    default void disable() {
    }

    default void clearCache() {
    }

    default void addProperties(HashMap<String, String> properties) {
        addLabels(properties);
    }

    default void removeProperties(Set<String> keys) {
        removeLabels(keys);
    }

    default void updateBBCUserLabels(BBCUser bbcUser) {
        setBBCUser(bbcUser);
    }

    default void updateDeviceId(String deviceId) {
    }

    default void userStateChange() {
    }

    default void setDestination(Destination destination) {
    }

    default void setProducer(int producerId) {
    }

    default void setAppType(ApplicationType appType) {
    }

    default void setAppsFlyerUID(String appsFlyerUID) {
    }

    default void setATISessionID(String atiSessionID) {
    }
}
