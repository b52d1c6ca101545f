/*
 * Fetches the media selector results for one media item as a background task with a priority. work
 * calls fetchMediaSelectorResults, which first checks the policy model's media endpoint flag and
 * kill switch. It then builds the request URL from that endpoint's href, downloads it
 * synchronously with the shared OkHttp client and parses the JSON body with Gson into a
 * MediaSelectorResultsModel. Policy refusals, HTTP errors, IO errors and parse errors all leave as
 * a MediaSelectorTaskException that carries the item and an integer code.
 */
package bbc.mobile.news.v3.media;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.managers.PolicyManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemMedia;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * downloader for mediaselector
 */
class MediaSelectorTask extends PriorityCallbackTask<MediaSelectorResultsModel> {

    private static final String TAG = MediaSelectorTask.class.getSimpleName();
    private final ItemMedia itemMedia;
    private final CommonNetworkUtil networkUtil;

    public MediaSelectorTask(ItemMedia itemMedia, TaskResult<MediaSelectorResultsModel> callback) {
        super(callback);
        this.itemMedia = itemMedia;
        // Created from the application context at construction; getEndpointSuffix reads the
        // connection type from it later, at fetch time.
        networkUtil = new CommonNetworkUtil(ContextManager.getContext());
    }

    @Override
    public Priority getPriority() {
        return Priority.MEDIASELECTOR;
    }

    @Override
    protected MediaSelectorResultsModel work() throws Exception {
        return fetchMediaSelectorResults();
    }

    protected MediaSelectorResultsModel fetchMediaSelectorResults() throws Exception {
        // Both policy checks run outside the try block, so their code 0 exceptions skip the debug
        // logging below. The policy model is fetched and cast again for each use.
        if (!((PolicyModel) PolicyManager.get().getModel()).getEndpoint(EndPointParams.EndPoint.MEDIA).isFlagpoleGreen()) {
            BBCLog.e(TAG, "Media endpoint flagpole is not green");
            throw new MediaSelectorTaskException(itemMedia, 0);
        }
        if (((PolicyModel) PolicyManager.get().getModel()).isKillSwitchFlipped()) {
            BBCLog.e(TAG, "Killswitch flipped");
            throw new MediaSelectorTaskException(itemMedia, 0);
        }
        // The endpoint href is used as a format pattern filled with three arguments in order: the
        // device suffix, the item's external id, and "hls" for live items or "plain" otherwise.
        String mediaSelectorUrl = String.format(((PolicyModel) PolicyManager.get().getModel()).getEndpoint(EndPointParams.EndPoint.MEDIA).getHref(),
                getEndpointSuffix(),
                itemMedia.getExternalId(),
                itemMedia.isLive() ? "hls" : "plain");
        BBCLog.d(TAG, "work: mediaSelectorUrl=" + mediaSelectorUrl);
        try {
            OkHttpClient okClient = OkHttpDownloadManager.get().getOkHttpClient();
            // Built from a fixed prefix, the app's versionName, and the device model and Android
            // release in parentheses. If the package lookup throws, the header is sent with the
            // prefix alone, because the appends are never reached.
            String userAgent = "BBCNews/";
            try {
                PackageInfo pInfo = ContextManager.getContext().getPackageManager().getPackageInfo(ContextManager.getContext().getPackageName(), 0);
                userAgent += pInfo.versionName;
                userAgent += " (" + Build.MODEL + "; Android " + Build.VERSION.RELEASE + ")";
            } catch (PackageManager.NameNotFoundException ignored) {
                if (userAgent == null) userAgent = "BBC News Android";
            }
            Request request = new Request.Builder()
                    .url(mediaSelectorUrl)
                    .addHeader("User-Agent", userAgent)
                    .build();
            // execute blocks the calling task thread until the response headers arrive.
            Response response = okClient.newCall(request).execute();

            // Closing releases only the body; the status and headers are still read afterwards. A
            // 403 whose X-MS-Error header equals "geolocation" (any case) gives code 2. A 404
            // gives code 3. Every other non-200 status, including any other 403, gives code 0.
            if (response.code() != 200) {
                response.close();
                if (response.code() == 403) {
                    if ("geolocation".equalsIgnoreCase(response.header("X-MS-Error"))) {
                        throw new MediaSelectorTaskException(itemMedia, 2);
                    }
                } else if (response.code() == 404) {
                    throw new MediaSelectorTaskException(itemMedia, 3);
                }
                throw new MediaSelectorTaskException(itemMedia, 0);
            }

            MediaSelectorResultsModel result;
            try {
                // The finally block closes the response even when parsing throws.
                result = CommonManager.get().getGson().fromJson(response.body().charStream(), MediaSelectorResultsModel.class);
            } finally {
                response.close();
            }
            // Attaches the requested item so the result carries the media it was fetched for.
            result.setItemMedia(itemMedia);
            return result;
        } catch (IOException e) {
            BBCLog.d(TAG, "IOException: " + e.getMessage());
            throw new MediaSelectorTaskException(itemMedia, 1);
        } catch (Exception e) {
            BBCLog.d(TAG, "Exception: " + e.getMessage());
            if (e instanceof MediaSelectorTaskException) {
                throw e;
            } else {
                throw new MediaSelectorTaskException(itemMedia, 0);
            }
        }
    }

    /**
     * A tablet always gets "journalism-http-tablet", whatever the network. A phone on wifi gets
     * "journalism-http-mobile", and a phone on any other connection gets "journalism-http-3g".
     */
    private String getEndpointSuffix() {
        return ContextManager.getContext().getResources().getBoolean(R.bool.is_tablet) ?
                "journalism-http-tablet" :
                (networkUtil.getConnectionType() == CommonNetworkUtil.ConnectionType.CONNECTION_WIFI) ?
                        "journalism-http-mobile" :
                        "journalism-http-3g";
    }

    /**
     * Exception raised when media selector call returns an error
     */
    public static class MediaSelectorTaskException extends Exception {
        private static final long serialVersionUID = 1L;
        private final ItemMedia itemMedia;
        /**
         * Values set in this file: 0 for a policy refusal or an unexpected failure, 1 for IO
         * errors, 2 for a geolocation 403, and 3 for a 404.
         */
        private final int errorCode;

        MediaSelectorTaskException(ItemMedia itemMedia, int errorCode) {
            this.itemMedia = itemMedia;
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
