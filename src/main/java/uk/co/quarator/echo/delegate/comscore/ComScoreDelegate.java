/*
 * Builds comScore events as string maps and hands them to ComScoreService, or to the shared event
 * cache in the offline mode. Every event starts from a copy of the persistent labels (site, app,
 * middleware, user state and any label added), then gets its event name, the current counter name
 * and the device id, then the media fields for playback events, and last the caller's labels,
 * which win on any key clash. Label, counter, media and mode changes and send all lock on this
 * delegate, so each event sees one consistent state. disable stops new events but not flushCache.
 */
package uk.co.quarator.echo.delegate.comscore;

import java.util.HashMap;
import java.util.Set;

import comscore.ComScoreService;
import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.delegate.bbc.EventCache;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.util.EchoDebug;

/**
 * Reports page views, user actions, app state and playback to the comScore service. Every event
 * carries the site, the app, the current counter name, the labels added so far and the user's
 * state, then its own labels; playback events add the media and the position. In the offline
 * cache mode events wait in the event cache until it is flushed.
 */
public class ComScoreDelegate implements Delegate {

    /**
     * Labels copied into every event; they persist until removed, unlike the per-event labels
     * passed to each event method.
     */
    private final HashMap<String, String> labels = new HashMap<>();
    private final EchoDeviceDataProvider deviceDataProvider;
    private final EventCache eventCache;
    private EchoCacheMode cacheMode;
    private String counterName;
    /**
     * Set by setMedia or liveMediaUpdate; while null, playback events carry no position or media
     * fields.
     */
    private Media media;
    private boolean enabled = true;

    public ComScoreDelegate(String appName, ApplicationType appType, String counterName,
                            EchoDeviceDataProvider deviceDataProvider, HashMap<String, String> config,
                            BBCUser bbcUser, EventCache eventCache) {
        this.deviceDataProvider = deviceDataProvider;
        this.eventCache = eventCache;
        this.counterName = counterName;
        // fromString throws IllegalArgumentException on a missing or unknown value, so the config
        // must hold "cache_mode" (such as "offline" or "ALL") or construction fails.
        this.cacheMode = EchoCacheMode.fromString(config.get("cache_mode"));
        labels.put("ns_site", config.get("comscore.site"));
        labels.put("app_name", appName);
        labels.put("app_type", appType.toString());
        labels.put("ml_name", config.get("ml_name"));
        labels.put("ml_version", config.get("ml_version"));
        // A null user leaves signed_in and hashed_id unset.
        setBBCUser(bbcUser);
    }

    public static HashMap<String, String> getDefaultConfig() {
        HashMap<String, String> defaults = new HashMap<>();
        // The service address has no default, so "comscore.url" must come from the app's config
        // for validateConfig to pass.
        defaults.put("comscore.site", "test");
        return defaults;
    }

    /**
     * The site and the service address must be set.
     */
    public static boolean validateConfig(HashMap<String, String> config) {
        // Keys are checked in this order and the first missing or blank one is reported; a value
        // of only spaces, such as "  ", trims to empty and fails.
        for (String key : new String[]{"comscore.site", "comscore.url"}) {
            String value = config.get(key);
            if (value == null || value.trim().isEmpty()) {
                EchoDebug.reportArgumentError("comScore config '" + key + "' must be set");
                return false;
            }
        }
        return true;
    }

    private synchronized void send(String eventName, HashMap<String, String> eventLabels, Long position) {
        if (!enabled) {
            return;
        }
        // A copy, not the live map, so the event's own keys never leak into later events.
        HashMap<String, String> event = new HashMap<>(labels);
        // These three override any persistent label of the same name, and eventLabels below
        // override them in turn: a caller label "name" = "home" replaces the counter name in this
        // event only.
        event.put("event", eventName);
        event.put("name", counterName);
        event.put("device_id", deviceDataProvider.getDeviceId());
        // App events pass a null position; playback events with no media set also skip this block.
        if (position != null && media != null) {
            event.put("position", String.valueOf(position));
            event.put("av_type", media.getAvType().toString());
            event.put("consumption_mode", media.getConsumptionMode().toString());
            event.put("length", String.valueOf(media.getLength()));
            putIfValid(event, "vpid", media.getVpIdObject().getValue());
            putIfValid(event, "clip_id", media.getClipIdObject().getValue());
            putIfValid(event, "episode_id", media.getEpisodeIdObject().getValue());
        }
        if (eventLabels != null) {
            event.putAll(eventLabels);
        }
        // Read under the same lock as setCacheMode, so an event is either cached or sent, never
        // both.
        if (cacheMode == EchoCacheMode.OFFLINE) {
            eventCache.add(event);
        } else {
            ComScoreService.send(event);
        }
    }

    private static void putIfValid(HashMap<String, String> event, String key, String value) {
        // Unlike MediaId.isValueValid this doesn't trim, so a value made of spaces is still sent.
        if (value != null && !value.isEmpty()) {
            event.put(key, value);
        }
    }

    @Override
    public boolean requiresLabelCleansing() {
        return true;
    }

    @Override
    public void enable() {
        enabled = true;
    }

    @Override
    public void disable() {
        enabled = false;
    }

    // Application events

    @Override
    public void appForegrounded(HashMap<String, String> eventLabels) {
        send("app_foregrounded", eventLabels, null);
    }

    @Override
    public void appBackgrounded(HashMap<String, String> eventLabels) {
        send("app_backgrounded", eventLabels, null);
    }

    @Override
    public void viewEvent(String counterName, HashMap<String, String> eventLabels) {
        // Set before sending, so this view and every later event carry the new counter name.
        setCounterName(counterName);
        send("view", eventLabels, null);
    }

    @Override
    public void userActionEvent(String actionType, String actionName, HashMap<String, String> eventLabels) {
        // action_type and action_name go in first so that a caller label with either key replaces
        // them.
        HashMap<String, String> actionLabels = new HashMap<>();
        actionLabels.put("action_type", actionType);
        actionLabels.put("action_name", actionName);
        if (eventLabels != null) {
            actionLabels.putAll(eventLabels);
        }
        send("user_action", actionLabels, null);
    }

    @Override
    public void errorEvent(Exception e, HashMap<String, String> eventLabels) {
        HashMap<String, String> errorLabels = new HashMap<>();
        // String.valueOf gives "null" for a null exception instead of throwing.
        errorLabels.put("error", String.valueOf(e));
        if (eventLabels != null) {
            errorLabels.putAll(eventLabels);
        }
        send("error", errorLabels, null);
    }

    // Labels and settings

    @Override
    public synchronized void setCounterName(String counterName) {
        this.counterName = counterName;
    }

    @Override
    public void addLabel(String key, String value) {
        // Goes through addLabels so the change takes this delegate's lock.
        HashMap<String, String> added = new HashMap<>();
        added.put(key, value);
        addLabels(added);
    }

    @Override
    public synchronized void addLabels(HashMap<String, String> newLabels) {
        // Existing keys are overwritten; a null value is kept in the map like any other.
        labels.putAll(newLabels);
    }

    @Override
    public void removeLabel(String key) {
        removeLabels(java.util.Collections.singleton(key));
    }

    @Override
    public synchronized void removeLabels(Set<String> keys) {
        labels.keySet().removeAll(keys);
    }

    @Override
    public void addManagedLabel(ManagedLabel label, String value) {
        // Locale.ROOT keeps the lower-casing the same whatever the device locale.
        addLabel(label.toString().toLowerCase(java.util.Locale.ROOT), value);
    }

    @Override
    public void setContentLanguage(String language) {
        addLabel("language", language);
    }

    @Override
    public void setTraceId(String traceId) {
        addLabel("trace", traceId);
    }

    @Override
    public void setProducer(int producerId) {
        addLabel("producer", String.valueOf(producerId));
    }

    @Override
    public void setAppType(ApplicationType appType) {
        addLabel("app_type", appType.toString());
    }

    @Override
    public synchronized void setBBCUser(BBCUser bbcUser) {
        if (bbcUser == null) {
            return;
        }
        // signed_in is "1" or "0"; without a hashed id any earlier hashed_id is removed, so a
        // signed-out user's events don't keep the previous user's id.
        labels.put("signed_in", bbcUser.isSignedIn() ? "1" : "0");
        if (bbcUser.hasHashedId()) {
            labels.put("hashed_id", bbcUser.getHashedId());
        } else {
            labels.remove("hashed_id");
        }
    }

    // Cache

    @Override
    public synchronized void setCacheMode(EchoCacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    @Override
    public synchronized EchoCacheMode getCacheMode() {
        return cacheMode;
    }

    @Override
    public void flushCache() {
        // takeAll empties the cache before the loop, so events cached while this runs wait for the
        // next flush; these events go straight to the service, without the enabled or cache-mode
        // checks in send.
        for (HashMap<String, String> event : eventCache.takeAll()) {
            ComScoreService.send(event);
        }
    }

    @Override
    public void clearCache() {
        eventCache.clear();
    }

    // Media

    @Override
    public synchronized void setMedia(Media media) {
        this.media = media;
    }

    @Override
    public synchronized void clearMedia() {
        // Later playback events then carry no position or media fields until media is set again.
        media = null;
    }

    @Override
    public void setMediaLength(long length) {
    }

    @Override
    public void avPlayEvent(long position, HashMap<String, String> eventLabels) {
        send("av_play", eventLabels, position);
    }

    @Override
    public void avPauseEvent(long position, HashMap<String, String> eventLabels) {
        send("av_pause", eventLabels, position);
    }

    @Override
    public void avBufferEvent(long position, HashMap<String, String> eventLabels) {
        send("av_buffer", eventLabels, position);
    }

    @Override
    public void avEndEvent(long position, HashMap<String, String> eventLabels) {
        send("av_end", eventLabels, position);
    }

    @Override
    public void avRewindEvent(long position, int rate, HashMap<String, String> eventLabels) {
        // The rate is not part of the event; only the position and media fields are sent.
        send("av_rewind", eventLabels, position);
    }

    @Override
    public void avFastForwardEvent(long position, int rate, HashMap<String, String> eventLabels) {
        send("av_fast_forward", eventLabels, position);
    }

    @Override
    public void avSeekEvent(long position, HashMap<String, String> eventLabels) {
        send("av_seek", eventLabels, position);
    }

    @Override
    public void avUserActionEvent(String actionType, String actionName, long position, HashMap<String, String> eventLabels) {
        // Same ordering as userActionEvent: caller labels override action_type and action_name.
        HashMap<String, String> actionLabels = new HashMap<>();
        actionLabels.put("action_type", actionType);
        actionLabels.put("action_name", actionName);
        if (eventLabels != null) {
            actionLabels.putAll(eventLabels);
        }
        send("av_user_action", actionLabels, position);
    }

    @Override
    public void avErrorEvent(String code, String message) {
    }

    // Player and stream details that comScore is not told about

    @Override
    public void setPlayerName(String name) {
        // Stored as a persistent label, so every later event carries it.
        addLabel("player_name", name);
    }

    @Override
    public void setPlayerVersion(String version) {
        addLabel("player_version", version);
    }

    @Override
    public void setPlayerDelegate(PlayerDelegate playerDelegate) {
    }

    @Override
    public void setPlayerIsPopped(boolean popped) {
    }

    @Override
    public void setPlayerWindowState(WindowState windowState) {
    }

    @Override
    public void setPlayerVolume(int volume) {
    }

    @Override
    public void setPlayerIsSubtitled(boolean subtitled) {
    }

    @Override
    public void liveMediaUpdate(Media media, long recordingStartTime, long recordingEndTime) {
        // Replaces the media the next playback events describe; the recording times are not used.
        setMedia(media);
    }

    @Override
    public void liveEnrichmentFailed() {
    }

    @Override
    public void setMediaPlaybackBitrate(int bitrate) {
    }

    @Override
    public void setMediaDownloadBitrate(int bitrate) {
    }

    @Override
    public void setMediaBufferLength(double length) {
    }

    @Override
    public void setMediaCodec(String codec) {
    }

    @Override
    public void setMediaCDN(String cdn) {
    }

    @Override
    public void setMediaSelectorProperties(String mediaset, String supplier, String transferFormat) {
    }

    @Override
    public void setBroker(Broker broker) {
    }
}
