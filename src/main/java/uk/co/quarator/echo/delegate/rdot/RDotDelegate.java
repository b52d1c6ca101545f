/*
 * Reports audio and video playback to a stats host as periodic heartbeat and error GET requests,
 * and ignores app lifecycle, labels and downloaded media. setMedia builds a fresh RDotRequest from
 * the factory. The player event and data methods then update that request's fields along with the
 * delegate's own play and buffering state. The first play starts a single-thread executor that
 * sends one heartbeat after 10 seconds and then checks every heartbeatInterval seconds whether
 * another is due. An end event, a new setMedia or clearMedia tears down the executor and the
 * request, and every request-dependent call does nothing until the next tracked setMedia.
 * Heartbeats read the position from the Broker, so setBroker must be called before any is sent.
 */
package uk.co.quarator.echo.delegate.rdot;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import uk.co.quarator.echo.BBCUser;
import uk.co.quarator.echo.Media;
import uk.co.quarator.echo.MediaId;
import uk.co.quarator.echo.device.EchoDeviceDataProvider;
import uk.co.quarator.echo.enumerations.EchoCacheMode;
import uk.co.quarator.echo.enumerations.ManagedLabel;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.enumerations.WindowState;
import uk.co.quarator.echo.interfaces.Broker;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.echo.interfaces.PlayerDelegate;
import uk.co.quarator.echo.live.EchoTimestamp;

public class RDotDelegate implements Delegate {
	/**
	 * Milliseconds either side of the media length within which a pause counts as reaching the
	 * end; see isAPauseNearTheEnd.
	 */
	private static final int PAUSE_NEAR_END_TOLERANCE = 1000;
	/**
	 * Smallest change in buffer length that marks data as changed for the periodic heartbeat
	 * check.
	 */
	private static final double PRECISION = 0.00001;
    private ScheduledExecutorService executorService;
    private Media media;
    /**
     * Seconds read from the heartbeat interval config key, used as both the initial delay and the
     * period of the repeating heartbeat check.
     */
    private int heartbeatInterval;
    /**
     * Media length in milliseconds, used by the near-end pause test and as the live edge sent for
     * on-demand media.
     */
    private long mediaLength;
    /**
     * Non-null only between a tracked setMedia and the next clearMedia; requestIsValid checks it
     * before any request update.
     */
    private RDotRequest rDotRequest;

    private int bufferEventCount = 0;
    private double totalBufferTime = 0;

    /**
     * Counter name, player name, player version and trace id are kept here as well as on the
     * request, so each new request built by setMedia starts with the latest values.
     */
    private String counterName;
    private String rdotHostname;
    private String playerName;
    private String playerVersion;

    private boolean isPlaying;
    private boolean isBuffering;
    /**
     * Set when the download bitrate or buffer length changes, so the periodic check sends a
     * heartbeat even while not playing; cleared after each heartbeat.
     */
    private boolean hasModifiedDataThatShouldTriggerHeartbeat;

    /**
     * Sequence number shared by heartbeats and errors of the current media; the first request sent
     * carries 0.
     */
    private int eventId = 0;
    private double lastBufferLength;
    private long lastCurrentTime;
    private int lastDownloadBitrate;
    /**
     * Wall-clock milliseconds at which the current buffering interval began.
     */
    private long bufferStartTime;

    private RDotRequestFactory rDotRequestFactory;
    private Broker broker;
	private String traceId;

	public RDotDelegate(
            String appName,
            String startCounterName,
            Context context,
            EchoDeviceDataProvider device,
            HashMap<String, String> config,
            RDotRequestFactory rDotRequestFactory
    ) {
        // Goes through the setter, but no request exists yet, so only the field is stored.
        setCounterName(startCounterName);

        this.rDotRequestFactory = rDotRequestFactory;

        // Read configuration parameters that should be made available to the delegate.
        if (config.containsKey("rdot.heartbeat.interval"))
            heartbeatInterval = Integer.valueOf(config.get("rdot.heartbeat.interval"));

        if (config.containsKey("rdot.hostname"))
            rdotHostname = config.get("rdot.hostname");

		if (config.containsKey("trace"))
			traceId = config.get("trace");
    }

    @Override
    public boolean requiresLabelCleansing() {
        return false;
    }

    @Override
    public synchronized void clearMedia() {
        // Clean up the heartbeat executor.
		if (executorService != null && !executorService.isShutdown()) {
			// shutdownNow cancels both the one-shot and the periodic heartbeat tasks and
			// interrupts one in progress; nulling the field lets the next play create a new
			// executor.
			executorService.shutdownNow();
			executorService = null;
		}

        this.media = null;
        this.rDotRequest = null;

        // All per-media counters restart, so each media gets its own event ids and buffer totals
        // counted from zero.
        bufferEventCount = 0;
        totalBufferTime = 0;
        eventId = 0;
        lastBufferLength = 0;
        lastCurrentTime = 0;
        lastDownloadBitrate = 0;
        mediaLength = 0;
        bufferStartTime = 0;
        isPlaying = false;
        isBuffering = false;
        hasModifiedDataThatShouldTriggerHeartbeat = false;
    }

    // Live media lifecycle methods.
    @Override
    public void liveMediaUpdate(Media newMedia, long newPosition, long oldPosition) {
    }

    @Override
    public void liveEnrichmentFailed() {
    }

    // Player data and player event methods.
    @Override
    public void setPlayerName(String name) {
        playerName = name;

        if (requestIsValid()) {
            rDotRequest.setPlayerName(name);
        }
    }

    @Override
    public void setPlayerVersion(String version) {
        playerVersion = version;

        if (requestIsValid()) {
            rDotRequest.setPlayerVersion(version);
        }
    }

    /**
     * True only while a media item is tracked; the setters only store values on the request in
     * that case.
     */
    private boolean requestIsValid() {
        return rDotRequest != null;
    }

    // Methods not relevant to this restricted RDot delegate. No-op.
    @Override
    public void setPlayerDelegate(PlayerDelegate playerDelegate) {}

    @Override
    public void setPlayerIsPopped(boolean isPopped) {}

    @Override
    public void setPlayerWindowState(WindowState windowState) {}

    @Override
    public void setPlayerVolume(int volume) {}

    @Override
    public void setPlayerIsSubtitled(boolean isSubtitled) {}

    // Media data methods.
    @Override
    public synchronized void setMedia(Media media) {
        // Clearing first stops the old heartbeats and zeroes the counters, even when the new media
        // turns out to be null or downloaded.
        clearMedia();

        // Downloaded media is not tracked.
        if (media == null || media.getConsumptionMode() == MediaConsumptionMode.DOWNLOAD)
            return;

        this.media = media;
        // Each tracked media gets a fresh request and a new random UUID, so every media's
        // heartbeats carry a distinct UUID.
        rDotRequest = rDotRequestFactory.createRdotRequest(rdotHostname);
        rDotRequest.setCounterName(counterName);
        rDotRequest.setPlayerName(playerName);
        rDotRequest.setPlayerVersion(playerVersion);
		rDotRequest.setTraceId(traceId);
        rDotRequest.setUUID(UUID.randomUUID().toString());
        rDotRequest.setContentType(media.getAvType().toString());
        rDotRequest.setConsumptionMode(media.getConsumptionMode().toString());
        rDotRequest.setPlaybackBitrate(String.valueOf(media.getBitrate()));
        // These send the just-reset values "0" and "0.0" until buffering is recorded.
        rDotRequest.setBufferEvents(String.valueOf(bufferEventCount));
        rDotRequest.setBufferTime(String.valueOf(totalBufferTime));
        rDotRequest.setSupplier(media.getSupplier());
        rDotRequest.setMediaset(media.getMediaset());
        rDotRequest.setTransferFormat(media.getTransferFormat());
        mediaLength = media.getLength();

        // When no id on the media is valid, the vpid segment stays "-".
        MediaId precedentId = getMostPrecedentIdFromMedia(media);
        if (precedentId != null) {
            rDotRequest.setVpid(precedentId.getValue());
        }
    }

	@Override
    public void setMediaLength(long length) {
        mediaLength = length;
    }

    @Override
    public void setMediaPlaybackBitrate(int bitrate) {
        if (requestIsValid()) {
            rDotRequest.setPlaybackBitrate(String.valueOf(bitrate));
        }
    }

    @Override
    public void setMediaDownloadBitrate(int bitrate) {
        if (requestIsValid()) {
            rDotRequest.setDownloadBitrate(String.valueOf(bitrate));
        }

        // Only an actual change flags a heartbeat; repeating the same bitrate does not.
        if (lastDownloadBitrate != bitrate) {
            hasModifiedDataThatShouldTriggerHeartbeat = true;
        }

        lastDownloadBitrate = bitrate;
    }

    @Override
    public void setMediaBufferLength(double length) {
        if (requestIsValid()) {
            // The UK locale keeps the decimal separator a dot, and one decimal is kept, e.g. 12.34
            // becomes "12.3".
            rDotRequest.setBufferLength(String.format(Locale.UK, "%.1f", length));
        }

        // The comparison uses a tolerance rather than ==, so changes of 0.00001 or less do not
        // flag a heartbeat.
        if (Math.abs(lastBufferLength - length) > PRECISION) {
            hasModifiedDataThatShouldTriggerHeartbeat = true;
        }

        lastBufferLength = length;
    }

	// Methods not relevant to this restricted RDot delegate. No-op.
	@Override
	public void setMediaCodec(String codec) {}

	@Override
	public void setMediaCDN(String cdn) {}

	// Media selector data methods.
    @Override
    public void setMediaSelectorProperties(String mediaset, String supplier, String transferFormat) {
        if (requestIsValid()) {
            rDotRequest.setMediaset(mediaset);
            rDotRequest.setSupplier(supplier);
            rDotRequest.setTransferFormat(transferFormat);
        }
    }

    // Player events.
    @Override
    public void avPlayEvent(long position, HashMap<String, String> eventLabels) {
        // If we weren't previously playing, start the heartbeat timers.
        if (!isPlaying && requestIsValid()) {
            // The executor survives pauses, so resuming play only sets isPlaying again; the timers
            // are created once per media, until clearMedia nulls the executor.
            if (executorService == null) {
                executorService = rDotRequestFactory.createSingleThreadedExecutorService();
                // One-shot heartbeat 10 seconds after the first play, before the first periodic
                // check.
                executorService.schedule(
                    new Runnable() {
                        public void run() {
                            sendHeartbeatImmediately();
                        }
                    }, 10, TimeUnit.SECONDS
                );

		// Every heartbeatInterval seconds, starting after one interval, sends a heartbeat if
		// playing or if tracked data changed.
		executorService.scheduleAtFixedRate(
                    new Runnable() {
                        public void run() {
                            sendHeartbeatIfNecessary();
                        }
                    }, heartbeatInterval, heartbeatInterval, TimeUnit.SECONDS
                );
            }

            isPlaying = true;
        }

        // Update the buffer data.
        incrementBufferTime();
    }

    @Override
    public void avPauseEvent(long position, HashMap<String, String> eventLabels) {
        // A final heartbeat goes out for an on-demand pause within a second of the end, e.g. with
        // a length of 120000 any position from 119000 to 121000 qualifies, while 118999 does not.
        if (position > 0 && isValidMediaForAPauseEvent() && isAPauseNearTheEnd(position)) {
            sendHeartbeatImmediately();
        }

        // We are now definitely not playing!
        isPlaying = false;

        // Update the buffer data.
        incrementBufferTime();
    }

	private boolean isValidMediaForAPauseEvent() {
		return media != null && media.getConsumptionMode() == MediaConsumptionMode.ON_DEMAND;
	}

	private boolean isAPauseNearTheEnd(long position) {
		// mediaLength > 0 keeps an unknown length of 0 from matching positions near the start.
		return position >= (mediaLength - PAUSE_NEAR_END_TOLERANCE) && position <= (mediaLength + PAUSE_NEAR_END_TOLERANCE) && mediaLength > 0;
	}

	@Override
    public void avBufferEvent(long position, HashMap<String, String> eventLabels) {
        if (requestIsValid()) {
            // Update the buffer data.
            if (!isBuffering) {
                // Only the first buffer event of a stall is counted, and later ones are ignored
                // until the buffering ends; buffering also clears isPlaying, so periodic
                // heartbeats stop.
                isBuffering = true;
                isPlaying = false;
                bufferStartTime = System.currentTimeMillis();
                bufferEventCount += 1;
                rDotRequest.setBufferEvents(String.valueOf(bufferEventCount));
            }
        }
    }

    @Override
    public void avEndEvent(long position, HashMap<String, String> eventLabels) {
        // Order matters: the buffer time is closed and the final heartbeat sent while the request
        // still exists, before clearMedia drops it.
        incrementBufferTime();
        sendHeartbeatImmediately();

        // Clear down any thread we have running.
        clearMedia();
    }

    @Override
    public void avRewindEvent(long position, int rate, HashMap<String, String> eventLabels) {
        // Rewind, fast forward and seek all stop periodic heartbeats until the next play event,
        // and close any open buffering interval.
        isPlaying = false;
        incrementBufferTime();
    }

    @Override
    public void avFastForwardEvent(long position, int rate, HashMap<String, String> eventLabels) {
        isPlaying = false;
        incrementBufferTime();
    }

    @Override
    public void avSeekEvent(long position, HashMap<String, String> eventLabels) {
        isPlaying = false;
        incrementBufferTime();
    }

    @Override
    public void avUserActionEvent(String actionType, String actionName, long position, HashMap<String, String> eventLabels) {
    }

    @Override
    public void avErrorEvent(String code, String message) {
        // Errors are sent at once with their own event id, apart from the heartbeat timers.
        if (requestIsValid()) {
            rDotRequest.setError(code, message);
            sendError();
        }
    }

    // Setting delegate state.
	// Methods not relevant to this restricted RDot delegate. No-op.
	@Override
	public void setCacheMode(EchoCacheMode mode) {}

	@Override
    public EchoCacheMode getCacheMode() {
        // No cache is kept, so no mode is reported.
        return null;
    }

	@Override
	public void flushCache() {}

    @Override
    public void setContentLanguage(String language) {}

	@Override
    public void setCounterName(String counterName) {
        this.counterName = counterName;

        if (requestIsValid()) {
            rDotRequest.setCounterName(counterName);
        }
    }

    @Override
    public void setBBCUser(BBCUser bbcUser) {}

    @Override
    public void addManagedLabel(ManagedLabel managedLabel, String value) {}

    @Override
    public void addLabels(HashMap<String, String> labels) {}

	@Override
	public void addLabel(String key, String value) {}

	@Override
	public void removeLabels(Set<String> keys) {}

	@Override
	public void removeLabel(String key) {}

	@Override
    public void setTraceId(String traceId) {
        this.traceId = traceId;

		if (requestIsValid()) {
			rDotRequest.setTraceId(traceId);
		}
    }

	// RDot is for video and audio only. App lifecycle and user action events are not tracked. No-op.
    @Override
    public void appForegrounded(HashMap<String, String> eventLabels) {}

	@Override
	public void appBackgrounded(HashMap<String, String> eventLabels) {}

    @Override
    public void viewEvent(String counterName, HashMap<String, String> eventLabels) {
        // A view event only updates the counter name used by later requests.
        setCounterName(counterName);
    }

    @Override
    public void userActionEvent(String actionType, String actionName, HashMap<String, String> eventLabels) {}

    @Override
    public void errorEvent(Exception e, HashMap<String, String> eventLabels) {}

    @Override
	public void setBroker(Broker broker) {
		this.broker = broker;
	}

    /**
     * Defaults: disabled, with a heartbeat check every 60 seconds.
     */
    public static HashMap<String, String> getDefaultConfig() {
        HashMap<String, String> defaults = new HashMap<String, String>();
        defaults.put("rdot.enabled", "false");
        defaults.put("rdot.hostname", "stats.example");
        defaults.put("rdot.heartbeat.interval", "60");
        return defaults;
    }

    /* Internal */
    private synchronized void sendHeartbeatIfNecessary() {
        // While paused or stopped, a timer tick sends nothing unless the bitrate or buffer length
        // changed since the last heartbeat.
        if (isPlaying || hasModifiedDataThatShouldTriggerHeartbeat) {
            sendHeartbeatImmediately();
        }
    }

	/**
	 * Shares the instance lock with setMedia and clearMedia, so a timer thread cannot send while
	 * the request is being replaced or cleared.
	 */
	private synchronized void sendHeartbeatImmediately() {
		if (requestIsValid()) {
			// The timestamps and event id are set just before sending, so each heartbeat carries
			// the current position and the next sequence number.
			updateEventTimestamp();
			incrementEventId();
			rDotRequest.sendHeartbeat();
			hasModifiedDataThatShouldTriggerHeartbeat = false;
		}
	}

	private void sendError() {
		updateEventTimestamp();
		incrementEventId();
		rDotRequest.sendError();
	}

	private void incrementEventId() {
		// Sets the current value and then advances it, so ids run 0, 1, 2 across heartbeats and
		// errors.
		rDotRequest.setEventId(String.valueOf(eventId));
		eventId ++;
	}

    private void incrementBufferTime() {
        // If we were previously buffering and we aren't anymore, update the buffer time appropriately.
        if (isBuffering && requestIsValid()) {
            isBuffering = false;
            // Adds the elapsed buffering in seconds, e.g. a stall begun 2500 ms earlier adds 2.5,
            // and sends the running total to one decimal.
            totalBufferTime += (double)(System.currentTimeMillis() - bufferStartTime) / 1000.0;
            rDotRequest.setBufferTime(String.format(Locale.UK, "%.1f", totalBufferTime));
        }
    }

    private void updateEventTimestamp() {
        if (requestIsValid()) {
            // Live media take the position and live edge from the broker's raw timestamp in
            // milliseconds, e.g. 125340 is sent as "125.3"; a value of 0 or less, or a null
            // timestamp, leaves the field as it was.
            if (media.isLive()) {
                EchoTimestamp rawTimestamp = broker.getRawTimestamp();

                if (rawTimestamp != null) {
                    // Live media.
                    long currentTimestamp = rawTimestamp.getCurrentTimestamp();
                    long liveEdgeTimestamp = rawTimestamp.getLiveEdgeTimestamp();

                    if (currentTimestamp > 0)
                        rDotRequest.setCurrentTime(String.format(Locale.UK, "%.1f", currentTimestamp / 1000.0));

                    if (liveEdgeTimestamp > 0)
                        rDotRequest.setLiveEdgeTimestamp(String.format(Locale.UK, "%.1f", liveEdgeTimestamp / 1000.0));

                    if (lastCurrentTime != rawTimestamp.getCurrentTimestamp()) {
                        hasModifiedDataThatShouldTriggerHeartbeat = true;
                    }

                    lastCurrentTime = rawTimestamp.getCurrentTimestamp();
                }
            } else {
                // On demand media.
                long position = broker.getPosition();
                // The on-demand position comes from the broker in milliseconds and is sent in
                // seconds.
                rDotRequest.setCurrentTime(String.format(Locale.UK, "%.1f", position / 1000.0));

                // As we don't have the data available to track a meaningful "live" edge, use the media length as a suitable substitute.
                rDotRequest.setLiveEdgeTimestamp(String.format(Locale.UK, "%.1f", mediaLength / 1000.0));
            }
        }
    }

    /**
     * Picks the id sent as vpid: live media prefer a valid service id, and otherwise, as for
     * on-demand media, a valid version id, then a valid vp id, else null.
     */
    private MediaId getMostPrecedentIdFromMedia(Media media) {
        MediaId versionId = media.getVersionIdObject();
        MediaId serviceId = media.getServiceIdObject();
        MediaId vpId = media.getVpIdObject();
        MediaId mostPrecedentId;

        if (media.isLive() && serviceId.isValueValid()) {
            // Live media, prefer service id if available.
            mostPrecedentId = serviceId;
        } else if (versionId.isValueValid()) {
            // On demand media, prefer version id if available.
            mostPrecedentId = versionId;
        } else if (vpId.isValueValid()) {
            // Still on demand media, prefer vp id if available.
            mostPrecedentId = vpId;
        } else {
            // Media exists, but no ids available.
            mostPrecedentId = null;
        }

        return mostPrecedentId;
    }
}
