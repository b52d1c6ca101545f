/*
 * Keeps the monitoring client's "content" attribute in step with media metadata, combining media
 * type and AV type into a label such as "ondemand.video" or falling back to "unknown". The
 * constructor sends the fallback at once, so the attribute exists before any metadata arrives.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;

public class ContentTypeMonitoringMediator implements SMPObservable.MetadataListener {

    private MonitoringClient monitoringClient;
    private final String defaultType = "unknown";

    public ContentTypeMonitoringMediator(MonitoringClient monitoringClient) {
        this.monitoringClient = monitoringClient;
        sendContentType(defaultType);
    }

    @Override
    public void metadataUpdated(MediaMetadata metadata) {
        MediaMetadata.MediaType mediaType = metadata.getMediaType();
        MediaMetadata.MediaAvType mediaAvType = metadata.getMediaAvType();

        // If either type is missing, the result is "unknown" rather than a half-built label.
        if (mediaType == null || mediaAvType == null) {
            sendContentType(defaultType);
            return;
        }

        String avTypeExtension;

        switch (mediaAvType) {
            case VIDEO: avTypeExtension = "video"; break;
            case AUDIO: avTypeExtension = "audio"; break;
            // An AV type other than VIDEO or AUDIO throws instead of producing a label.
            default: throw new RuntimeException();
        }

        String mediaTypePrefix;

        switch (mediaType) {
            case ON_DEMAND: mediaTypePrefix = "ondemand"; break;
            case SIMULCAST: mediaTypePrefix = "simulcast"; break;
            // Likewise, a media type other than ON_DEMAND or SIMULCAST throws.
            default: throw new RuntimeException();
        }

        // For example, SIMULCAST with AUDIO gives "simulcast.audio".
        sendContentType(mediaTypePrefix + "." + avTypeExtension);
    }

    private void sendContentType(String mediaType) {
        monitoringClient.addAttribute("content", mediaType);
    }
}
