package uk.co.quarator.mediaselector.request;

/**
 * A request for the media of one version id: base URL, then the media set and the id, then the
 * given parameters, as path segments.
 */
public class MediaSelectorRequest {
    private final String url;

    public MediaSelectorRequest(String baseUrl, String mediaSet, String vpid, MediaSelectorRequestParameters parameters) {
        MediaSelectorRequestParameters all = new MediaSelectorRequestParameters()
                .addParameter("mediaset", mediaSet)
                .addParameter("vpid", vpid);
        if (parameters != null) {
            all.getKeyValuePairs().addAll(parameters.getKeyValuePairs());
        }
        url = MediaSelectorUrlBuilder.buildUrl(baseUrl, all);
    }

    public String getUrl() {
        return url;
    }
}
