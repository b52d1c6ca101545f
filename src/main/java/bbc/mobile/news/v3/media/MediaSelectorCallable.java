/*
 * Asks a media selector endpoint which streams exist for one media item and turns the reply into a
 * MediaSelectorResultsModel or a coded failure. fetchResults fills the base URL template, runs a
 * blocking OkHttp GET, parses a 200 body with Gson and attaches the item. Every other outcome
 * becomes a MediaSelectorTaskException whose code is 0 (other), 1 (connectivity), 2 (geolocation
 * block) or 3 (not found). call simply delegates, so the blocking request runs on whichever thread
 * invokes it.
 */
package bbc.mobile.news.v3.media;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.model.content.ItemMedia;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class MediaSelectorCallable implements Callable {

    private static final String TAG = MediaSelectorCallable.class.getSimpleName();
    private final OkHttpClientFactory httpClientFactory;
    private final ItemMedia itemMedia;
    private final CommonNetworkUtil networkUtil;
    /**
     * A format template that receives three values in order: source name, external id, then "hls"
     * or "plain".
     */
    private final String baseUrl;

    @Override
    public Object call() throws Exception {
        return fetchResults();
    }

    public MediaSelectorCallable(OkHttpClientFactory httpClientFactory, ItemMedia itemMedia, CommonNetworkUtil networkUtil, String baseUrl) {
        this.httpClientFactory = httpClientFactory;
        this.itemMedia = itemMedia;
        this.networkUtil = networkUtil;
        this.baseUrl = baseUrl;
    }

    public MediaSelectorResultsModel fetchResults() throws Exception {
        // For example, a live item on a phone over wifi fills the template with
        // "journalism-http-mobile", its external id and "hls".
        String mediaSelectorUrl = String.format(baseUrl, getSourceName(), itemMedia.getExternalId(), itemMedia.isLive() ? "hls" : "plain");
        BBCLog.d(TAG, "work: mediaSelectorUrl=" + mediaSelectorUrl);
        try {
            // A fresh client is built from the factory's builder on every fetch.
            OkHttpClient okClient = httpClientFactory.newBuilder().build();
            Request request = new Request.Builder()
                .url(mediaSelectorUrl)
                .build();
            // try-with-resources closes the response, and its body, on every path out of this
            // block.
            try (Response response = okClient.newCall(request).execute()) {

                if (response.code() == 200) {
                    // Parse failures are not IOExceptions, so they fall through to the generic
                    // catch below and become code 0.
                    MediaSelectorResultsModel result = CommonManager.get().getGson().fromJson(response.body().charStream(), MediaSelectorResultsModel.class);
                    result.setItemMedia(itemMedia);
                    return result;
                } else {
                    // A 403 counts as a geolocation block only when the X-MS-Error header matches
                    // "geolocation" ignoring case; any other 403 gives code 0.
                    if (response.code() == 403 && "geolocation".equalsIgnoreCase(response.header("X-MS-Error"))) {
                        // 2: blocked by geolocation
                        throw new MediaSelectorTaskException(itemMedia, 2);
                    } else if (response.code() == 404) {
                        // 3: media not found
                        throw new MediaSelectorTaskException(itemMedia, 3);
                    } else {
                        // 0: any other failure
                        throw new MediaSelectorTaskException(itemMedia, 0);
                    }
                }
            }
        } catch (IOException ioex) {
            // Covers failures from execute and from reading the body stream.
            BBCLog.d(TAG, "IOException: " + ioex.getMessage());
            // 1: connectivity failure
            throw new MediaSelectorTaskException(itemMedia, 1);
        } catch (Exception ex) {
            BBCLog.d(TAG, "Exception: " + ex.getMessage());
            // The coded exceptions thrown above land in this catch, and they are rethrown
            // unchanged so their codes survive.
            if (ex instanceof MediaSelectorTaskException) {
                throw ex;
            } else {
                throw new MediaSelectorTaskException(itemMedia, 0);
            }
        }
    }

    /**
     * Tablets always get the tablet source whatever the network; phones choose by whether the
     * connection is wifi.
     */
    private String getSourceName() {
        return ContextManager.getContext().getResources().getBoolean(R.bool.is_tablet)
            ? "journalism-http-tablet"
            : (networkUtil.getConnectionType() == CommonNetworkUtil.ConnectionType.CONNECTION_WIFI)
            ? "journalism-http-mobile" : "journalism-http-3g";
    }

    /**
     * Created without a message, so the log line above prints "Exception: null" for these.
     */
    public static class MediaSelectorTaskException extends Exception {
        private static final long serialVersionUID = 1L;
        private final ItemMedia media;
        private final int errorCode;

        MediaSelectorTaskException(ItemMedia itemMedia, int errorCode) {
            this.media = itemMedia;
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
