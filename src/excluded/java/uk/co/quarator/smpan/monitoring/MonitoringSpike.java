/*
 * Turns playback lifecycle events from the event bus into monitoring-client context, durations,
 * and success or failure counts, and builds the three narrower monitors alongside. A load event
 * resets the content context, stamps the start time, clears the playback position and arms a
 * one-shot consumer that records time to play. Progress events keep the latest playback position,
 * which failure messages then carry as a "PlaybackTime=...ms" suffix. Resolution events overwrite
 * the URL and supplier context that each load resets to "unresolved".
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.media.resolution.PlaybackSelectionDelegate;
import uk.co.quarator.smpan.media.resolution.ResolutionEventHandler;
import uk.co.quarator.smpan.playercontroller.InitialLoadError;
import uk.co.quarator.smpan.playercontroller.PlaybackCommencedEvent;
import uk.co.quarator.smpan.playercontroller.SampleLoadErrorEvent;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public final class MonitoringSpike {

	private EventBus.Consumer<PlaybackSelectionDelegate.LoadInvokedEvent> loadInvokedConsumer;
	private EventBus.Consumer<PlaybackCommencedEvent> playbackCommencedConsumer;
	private EventBus.Consumer<PlaybackSelectionDelegate.MediaResolverErrorEvent> mediaResolverErrorConsumer;
	private EventBus.Consumer<ResolutionEventHandler.MediaResolvedEvent> mediaResolvedConsumer;
	private EventBus.Consumer<InitialLoadError> initialLoadErrorConsumer;
	private EventBus.Consumer<SampleLoadErrorEvent> sampleLoadErrorConsumer;
	private EventBus.Consumer<ResolutionEventHandler.AvailableCDNsExhaustedEvent> cdnsExhaustedConsumer;
	private EventBus.Consumer<MediaProgressEvent> mediaProgressConsumer;

	TimeStamp startTime;
	/**
	 * -1 means no progress has been reported since the last load, and withPlaybackTime then adds
	 * no suffix.
	 */
	long playbackTime = -1l;
	private final MonitorPlaybackGoesBeyondEndOfMedia playbackEndMonitor;
	private final MonitorDurationOfBuffering bufferingMonitor;
	private final MonitorBitrate bitrateMonitor;

	public MonitoringSpike(final MonitoringClient monitoringClient, Clock clock, EventBus eventBus) {
		subscribeLoadInvoked(monitoringClient, clock, eventBus);
		// This only builds the consumer; each load event registers it, so time to play is measured
		// once per load.
		createPlaybackCommencedConsumer(clock, monitoringClient, eventBus);
		subscribeMediaResolverError(monitoringClient, eventBus);
        subscribeMediaResolved(monitoringClient, eventBus);
		subscribeCdnsExhausted(monitoringClient, eventBus);
		subscribeLoadErrors(monitoringClient, eventBus);
		subscribeMediaProgress(eventBus);
		
		// Each helper monitor registers its own consumers on the same bus, and these fields keep
		// them referenced.
		playbackEndMonitor = new MonitorPlaybackGoesBeyondEndOfMedia(monitoringClient, eventBus);
		bufferingMonitor = new MonitorDurationOfBuffering(clock, monitoringClient, eventBus);
		bitrateMonitor = new MonitorBitrate(monitoringClient, eventBus);
	}

	private void subscribeLoadInvoked(final MonitoringClient monitoringClient, final Clock clock,
            final EventBus eventBus) {
        loadInvokedConsumer = new EventBus.Consumer<PlaybackSelectionDelegate.LoadInvokedEvent>() {
		    @Override
		    public void invoke(PlaybackSelectionDelegate.LoadInvokedEvent loadInvokedEvent) {
		    	MediaContentIdentifier mediaContentIdentifier = loadInvokedEvent.getIdentifier();
		    	monitoringClient.setContext("mediaContentIdentifier", mediaContentIdentifier.toString());

		    	// reset the associated domain. 
		    	monitoringClient.setContext("mediaResolved.contentUrl", "unresolved");
		    	monitoringClient.setContext("mediaResolved.subtitleUrl", "unresolved");
		    	monitoringClient.setContext("mediaResolved.supplier", "unresolved");

		    	
		    	// Resetting the start and the position here makes the next timeToPlay and failure
		    	// suffixes refer to this load, not the previous one.
		    	startTime = clock.now();
		        playbackTime = -1l;
		    	eventBus.register(PlaybackCommencedEvent.class, playbackCommencedConsumer);
		    }
		};
		eventBus.register(PlaybackSelectionDelegate.LoadInvokedEvent.class, loadInvokedConsumer);
    }

    private void subscribeCdnsExhausted(final MonitoringClient monitoringClient,
            final EventBus eventBus) {
        cdnsExhaustedConsumer = new EventBus.Consumer<ResolutionEventHandler.AvailableCDNsExhaustedEvent>() {
		    @Override
		    public void invoke(ResolutionEventHandler.AvailableCDNsExhaustedEvent availableCDNsExhausted) {
		    	// The message must be non-null whenever a playback position is known, because
		    	// withPlaybackTime calls isEmpty on it.
		    	monitoringClient.recordFailure("availableCDNsExceeded", 1, withPlaybackTime(availableCDNsExhausted.message));
		    }
		};
		eventBus.register(ResolutionEventHandler.AvailableCDNsExhaustedEvent.class, cdnsExhaustedConsumer);
    }

    private void subscribeLoadErrors(final MonitoringClient monitoringClient, final EventBus eventBus) {
        initialLoadErrorConsumer = new EventBus.Consumer<InitialLoadError>() {
		    @Override
		    public void invoke(InitialLoadError initialLoadError) {
		    	monitoringClient.recordFailure("initialLoad", 1, describeError(initialLoadError.getError()));
		    }
		};
		eventBus.register(InitialLoadError.class, initialLoadErrorConsumer);
		
		sampleLoadErrorConsumer = new EventBus.Consumer<SampleLoadErrorEvent>() {
		    @Override
		    public void invoke(SampleLoadErrorEvent sampleLoadErrorEvent) {
		    	monitoringClient.recordFailure("sampleLoad", 1, describeError(sampleLoadErrorEvent.error));
		    }
		};
		eventBus.register(SampleLoadErrorEvent.class, sampleLoadErrorConsumer);
    }

    private void subscribeMediaResolved(final MonitoringClient monitoringClient,
            final EventBus eventBus) {
        mediaResolvedConsumer = new EventBus.Consumer<ResolutionEventHandler.MediaResolvedEvent>() {
		    @Override
		    public void invoke(ResolutionEventHandler.MediaResolvedEvent mediaResolved) {
		    	ResolvedContentConnection connection = mediaResolved.resolvedContentConnection;
		    	updateResolvedFields(connection, monitoringClient);
		    	// A null connection still counts as a success, labelled "Unresolved" instead of by
		    	// content identifier.
		    	monitoringClient.recordSuccess("mediaResolved", 1, (connection == null ? "Unresolved" : connection.contentIdentifier.toString()));
		    }
		};
		eventBus.register(ResolutionEventHandler.MediaResolvedEvent.class, mediaResolvedConsumer);
    }
    
    /**
     * Every call overwrites all three context keys. Each key falls back to "unresolved" when the
     * connection, its url, or the value itself is null or empty. For example, a url whose content
     * URL is "" but whose subtitle URL is set gives contentUrl "unresolved" and the real
     * subtitleUrl.
     */
    private void updateResolvedFields(ResolvedContentConnection  connection, MonitoringClient monitoringClient){
    	String url = "unresolved";
    	String subTitleUrl = "unresolved";
    	String supplier = "unresolved";
 	
    	
    	if (connection != null ){
    		if (connection.url != null){
				String candidate = connection.url.getContentUrl();
				if (candidate != null && !candidate.isEmpty()){
					url = candidate;
				}
				candidate = connection.url.getSubtitleUrl();
				if (candidate != null && !candidate.isEmpty()){
					subTitleUrl = candidate;
				}
    		}
    		// The supplier's string form is used as the label, so a supplier that prints as empty
    		// is treated like a missing one.
    		if (connection.contentSupplier != null && !connection.contentSupplier.toString().isEmpty()){
				supplier = connection.contentSupplier.toString();
    		}
    	}
    	
    	monitoringClient.setContext("mediaResolved.contentUrl", url );
    	monitoringClient.setContext("mediaResolved.subtitleUrl", subTitleUrl);
    	monitoringClient.setContext("mediaResolved.supplier", supplier );
    }

    private void subscribeMediaResolverError(final MonitoringClient monitoringClient,
            final EventBus eventBus) {
        mediaResolverErrorConsumer = new EventBus.Consumer<PlaybackSelectionDelegate.MediaResolverErrorEvent>() {
		    @Override
		    public void invoke(PlaybackSelectionDelegate.MediaResolverErrorEvent mediaResolverErrorEvent) {
		    	// Resolver failures share the "mediaResolved" name with successes, split only by
		    	// recordFailure versus recordSuccess.
		    	monitoringClient.recordFailure("mediaResolved", 1, describeError(mediaResolverErrorEvent.error));
		    }
		};
		eventBus.register(PlaybackSelectionDelegate.MediaResolverErrorEvent.class, mediaResolverErrorConsumer);
    }

    private void createPlaybackCommencedConsumer(final Clock clock,
            final MonitoringClient monitoringClient, final EventBus eventBus) {
        playbackCommencedConsumer = new EventBus.Consumer<PlaybackCommencedEvent>() {
		    @Override
		    public void invoke(PlaybackCommencedEvent playbackCommencedEvent) {
		    	// Unregistering before recording makes this one-shot, so later commenced events
		    	// for the same load add nothing until the next load re-arms it.
		    	eventBus.unregister(PlaybackCommencedEvent.class, this);
		    	
		    	TimeStamp duration = clock.now().minus(startTime);
				monitoringClient.recordDuration("timeToPlay", duration);
		    }
		};
    }

    private void subscribeMediaProgress(EventBus eventBus){
        mediaProgressConsumer = new EventBus.Consumer<MediaProgressEvent>() {
            @Override
            public void invoke(MediaProgressEvent event) {
                // Only the latest position is kept, and it survives until the next load resets it
                // to -1.
                playbackTime = event.progress.getPositionInMilliseconds();
            }
        };
        eventBus.register(MediaProgressEvent.class, mediaProgressConsumer);
    }

	/**
	 * A null error becomes an empty message, which withPlaybackTime either leaves empty or turns
	 * into the bare suffix.
	 */
	private String describeError(SMPError errorMessage) {
		return withPlaybackTime(errorMessage != null ? errorMessage.getMessage() : "");
	}

	/**
	 * With playbackTime 4200, "timeout" becomes "timeout PlaybackTime=4200ms" and "" becomes
	 * "PlaybackTime=4200ms". With playbackTime -1, the message comes back unchanged.
	 */
	private String withPlaybackTime(String message) {
	    if (playbackTime != -1l){
		    if (message.isEmpty()){
		    	message = String.format("PlaybackTime=%sms", playbackTime);
		    } else {
		    	message = String.format("%s PlaybackTime=%sms", message, playbackTime);
		    }
	    }
		return message;
	}
}
