/*
 * Holds the fields of one tracked media as an ordered map of URL path segments and sends them as
 * HTTPS GET requests through AsyncHttpClient. Every field starts as "-", and each setter stores a
 * value only after cleanLabelValue replaces characters that would break the path. Heartbeats go
 * under "/i/av/" and errors under "/e/av/" with the code and message appended after the normal
 * segments. A non-empty trace id is added as a query parameter.
 */
package uk.co.quarator.echo.delegate.rdot;

import android.os.Build;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import uk.co.quarator.echo.live.AsyncHttpClient;

class RDotRequest {

    private static final String PROTOCOL = "https://";

    private static final String HEARTBEAT_URL_PREFIX = "/av/";

    private static final String FORMAT_VERSION = "0";

    /**
     * Order of the 22 path segments; urlMap is a LinkedHashMap, and re-putting an existing key
     * does not move it, so later setters keep this order.
     */
    private static final String INFO_URL_PATTERN = "formatVersion/deviceName/libraryName/libraryVersion/playerName/playerVersion/UUID/eventId/counterName/supplier/transferFormat/contentType/consumptionMode/mediaset/vpid/downloadBitrate/playbackBitrate/bufferEvents/bufferTime/bufferLength/currentTime/liveEdgeTimestamp";

    private LinkedHashMap<String, String> urlMap;
    private LinkedHashMap<String, String> errorUrlAdditions;
    private AsyncHttpClient httpClient;

    private String traceId;
    private String hostname;

    RDotRequest(String hostname, AsyncHttpClient httpClient) {
        this.httpClient = httpClient;
        this.hostname = hostname;

        urlMap = new LinkedHashMap<String, String>();

        // Reset the values to default ones.
        String[] urlKeys = INFO_URL_PATTERN.split("/");

        for (String key : urlKeys) {
            urlMap.put(key, "-");
        }

        setUrlParam("formatVersion", FORMAT_VERSION);
        // Manufacturer and product are joined with no separator, and cleanLabelValue then turns
        // each run of non-word characters into "~".
        setUrlParam("deviceName", Build.MANUFACTURER + Build.PRODUCT);
        setUrlParam("libraryName", "echo_android");
        setUrlParam("libraryVersion", "12.1.0");
        // Error code and message, appended after the normal segments of an error URL.
        errorUrlAdditions = new LinkedHashMap<String, String>();
        errorUrlAdditions.put("code", "-");
        errorUrlAdditions.put("extra", "-");
    }

    void sendHeartbeat() {
		String url = generateURL("/i");
        httpClient.get(addTraceIdQueryToUrl(url));
    }

    void sendError() {
        String url = generateURL("/e");
        StringBuilder builder = new StringBuilder(url);

        // Appends code and then extra, so an error URL ends in the live edge value, then the code,
        // then the message, each followed by a slash.
        for (Map.Entry<String, String> entry : errorUrlAdditions.entrySet()) {
            builder.append(entry.getValue()).append("/");
        }

        httpClient.get(addTraceIdQueryToUrl(builder.toString()));
    }

	private String generateURL(String pathPrefix) {

        StringBuilder builder = new StringBuilder();
        builder.append(pathPrefix);
        builder.append(HEARTBEAT_URL_PREFIX);

        for (Map.Entry<String, String> entry : urlMap.entrySet()) {
            builder.append(entry.getValue()).append("/");
        }

        return PROTOCOL + hostname + builder.toString();
    }

    void setPlayerName(String playerName) {
        setUrlParam("playerName", playerName);
    }

    void setPlayerVersion(String playerVersion) {
        setUrlParam("playerVersion", playerVersion);
    }

    void setUUID(String uuid) {
        setUrlParam("UUID", uuid);
    }

    void setEventId(String eventId) {
        setUrlParam("eventId", eventId);
    }

    public void setCounterName(String counterName) {
        setUrlParam("counterName", counterName);
    }

    void setSupplier(String supplier) {
        setUrlParam("supplier", supplier);
    }

    void setTransferFormat(String transferFormat) {
        setUrlParam("transferFormat", transferFormat);
    }

    void setContentType(String contentType) {
        setUrlParam("contentType", contentType);
    }

    void setConsumptionMode(String consumptionMode) {
        setUrlParam("consumptionMode", consumptionMode);
    }

    void setMediaset(String mediaset) {
        setUrlParam("mediaset", mediaset);
    }

    void setVpid(String vpid) {
        setUrlParam("vpid", vpid);
    }

    void setDownloadBitrate(String bitrate) {
        setUrlParam("downloadBitrate", bitrate);
    }

    void setPlaybackBitrate(String bitrate) {
        setUrlParam("playbackBitrate", bitrate);
    }

    void setBufferEvents(String eventCount) {
        setUrlParam("bufferEvents", eventCount);
    }

    void setBufferTime(String bufferTime) {
        setUrlParam("bufferTime", bufferTime);
    }

    void setBufferLength(String bufferLength) {
        setUrlParam("bufferLength", bufferLength);
    }

    void setCurrentTime(String time) {
        setUrlParam("currentTime", time);
    }

    void setLiveEdgeTimestamp(String time) {
        setUrlParam("liveEdgeTimestamp", time);
    }

    void setTraceId(String trace) {
        this.traceId = trace;
    }

    void setError(String code, String message) {
        setErrorUrlParam("code", code);
        setErrorUrlParam("extra", message);
    }

    private void setUrlParam(String key, String value) {
        urlMap.put(key, cleanLabelValue(key, value));
    }

    private void setErrorUrlParam(String key, String value) {
        errorUrlAdditions.put(key, cleanLabelValue(key, value));
    }

    private String addTraceIdQueryToUrl(String url) {
        // A null or empty trace id leaves the URL unchanged; the id is appended as given, without
        // cleaning.
        if (traceId != null && traceId.length() > 0) {
            url += "?trace=" + traceId;
        }
        return url;
    }

    private String cleanLabelValue(String key, String value) {

        String[] keysToClean = {"counterName", "deviceName", "extra"};

        // Null or empty becomes "-", so no path segment is ever empty.
        if (value == null || value.equals("")) {
            value = "-";
        } else {
            // Counter name, device name and error message keep only word characters, with each
            // other run becoming one "~", e.g. "news.home page" becomes "news~home~page"; other
            // fields only lose URL-reserved characters and whitespace, e.g. "My Player/1.0"
            // becomes "My~Player~1.0".
            if (Arrays.asList(keysToClean).contains(key)) {
                value = value.replaceAll("[^\\w]+", "~");
            } else {
                value = value.replaceAll("[|!*'();:@&=+$,/?%#\\[\\]\\s]+", "~");
            }
        }

        return value;
    }
}
