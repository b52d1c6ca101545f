/*
 * Builds endpoint settings for internal builds by taking the entry from the supplied endpoint map
 * and rewriting it from developer preferences. getEndpoint picks a flagpole and TTL for each
 * endpoint group. It then gets the URL from resolveEndpointUrl, the media selector environment
 * rewrite or the image chef rewrite. Each of these reads a stored source choice through
 * SharedPreferencesManager and compares it with string resources from ContextManager's context.
 * Preferences are read on every call rather than kept here, so a changed setting takes effect on
 * the next lookup.
 */
package bbc.mobile.news.v3.common.endpoints;

import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;

public class InternalEndpointsConfiguration extends BaseEndpointsConfiguration {
    /**
     * Base URL that replaces the scheme and host of an endpoint when its source preference is set
     * to sandbox.
     */
    private final String sandboxUrl;

    public InternalEndpointsConfiguration(String sandboxUrl) {
        this.sandboxUrl = sandboxUrl;
    }

    /**
     * Get endpoint configuration.
     *
     * @param endPoint The endpoint
     * @return The endpoint configuration or null.
     */
    @Override
    public EndPointParams getEndpoint(Map<String, EndPointParams> endPoints, EndPointParams.EndPoint endPoint) {

        // The key is the enum name lowercased with Locale.ROOT, so a device locale cannot change
        // the letters. The URL helpers below call getHref without a null check, so returning null
        // here keeps them from dereferencing a missing entry.
        final EndPointParams defaultEndPointParams = endPoints.get(endPoint.toString().toLowerCase(Locale.ROOT));

        if (defaultEndPointParams == null) {
            return null;
        }

        // This is 0 for endpoints with no preference key, and resolveEndpointUrl then leaves the
        // configured URL untouched.
        final int resId = InternalEndpointsConfiguration.mapEndPointToPreference(endPoint);
        EndPointParams endpointParams;

        if (endPoint == EndPointParams.EndPoint.LAYOUT ||
                endPoint == EndPointParams.EndPoint.POLICY ||
                endPoint == EndPointParams.EndPoint.CONTENT) {
            /**
             * Keep the default flagpole and TTL on these endpoints,
             * with the customized URL
             */
            endpointParams = new EndPointParams(
                    defaultEndPointParams.getFlagpole(), defaultEndPointParams.getTtl(), resolveEndpointUrl(endPoints, endPoint, resId)
            );

        } else if (endPoint == EndPointParams.EndPoint.COMMENTARY || endPoint == EndPointParams.EndPoint.RESOLVER) {
            /**
             * Green flagpole and no TTL, with the customized URL
             */
            endpointParams = new EndPointParams(
                    "green", 0, resolveEndpointUrl(endPoints, endPoint, resId)
            );

        } else if (endPoint == EndPointParams.EndPoint.ADUNITS || endPoint == EndPointParams.EndPoint.HANDRAIL_LIST
                || endPoint == EndPointParams.EndPoint.FOLLOW_TOPICS
                || endPoint == EndPointParams.EndPoint.SEARCH_TOPICS) {
            /**
             * Green flagpole and a TTL of 600, with the customized URL
             */
            endpointParams = new EndPointParams(
                    "green", 600, resolveEndpointUrl(endPoints, endPoint, resId)
            );
        } else if (endPoint == EndPointParams.EndPoint.MEDIA) {

            // The media URL follows the media selector environment preference, not the
            // per-endpoint source preference.
            endpointParams = new EndPointParams("green", 0, getDefaultEndpointUrl(endPoints, endPoint));

        } else if (endPoint == EndPointParams.EndPoint.ICHEF) {
            endpointParams = new EndPointParams("green", 0, getImageChefUrl(endPoints, endPoint));
        }else if (endPoint == EndPointParams.EndPoint.VISUAL_JOURNALISM && SharedPreferencesManager.getVisualJournalismBaseUrl() != null
                && !ContextManager.getContext().getString(R.string.policy_default_value).equalsIgnoreCase(SharedPreferencesManager.getVisualJournalismBaseUrl())) {
            endpointParams = new EndPointParams(
                    "green", 3600, "http://" + SharedPreferencesManager.getVisualJournalismBaseUrl()
            );
        } else {
            // This is the same entry as defaultEndPointParams, returned with its configured
            // flagpole, TTL and URL.
            endpointParams = endPoints.get(endPoint.toString().toLowerCase(Locale.ROOT));
        }

        return endpointParams;
    }

    private String resolveEndpointUrl(Map<String, EndPointParams> endPoints, EndPointParams.EndPoint endPoint, int resId) {
        // The entry is known to exist because getEndpoint returned early when the lookup was null.
        String url = endPoints.get(endPoint.toString().toLowerCase(Locale.ROOT)).getHref();
        if (resId != 0) {
            if (isTestSource(resId)) {
                url = url.replace(".api.", ".test.api.");
            }
            if (isDirectSource(resId)) {
                url = url.replace("-cdn.", ".");
            }
            //This should be the latest position
            if (isSandboxSource(resId)) {
                // The sandbox rewrite runs after the host replacements, so the sandbox base cannot
                // be altered by them. getFile keeps the path and query. On a malformed URL, the
                // stack trace is printed and the URL from the earlier steps is returned.
                try {
                    URL splitUrl = new URL(url);
                    url = sandboxUrl + splitUrl.getFile();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
        return url;
    }

    /**
     * Maps an endpoint to the string resource id of its source preference key. Endpoints not
     * listed, such as image chef and visual journalism, get 0.
     */
    public static int mapEndPointToPreference(EndPointParams.EndPoint endPoint) {
        int resId = 0;
        switch (endPoint) {
            case LAYOUT:
                resId = R.string.pref_key_internal_endpoint_layouts;
                break;
            case POLICY:
                resId = R.string.pref_key_internal_endpoint_policy;
                break;
            case CONTENT:
                resId = R.string.pref_key_internal_endpoint_cps_content;
                break;
            case COMMENTARY:
                resId = R.string.pref_key_internal_endpoint_cps_content;
                break;
            case RESOLVER:
                resId = R.string.pref_key_internal_endpoint_cps_resolver;
                break;
            case ADUNITS:
                resId = R.string.pref_key_internal_endpoint_ad_unit;
                break;
            case HANDRAIL_LIST:
                resId = R.string.pref_key_internal_endpoint_handrail;
                break;
            case FOLLOW_TOPICS:
                resId = R.string.pref_key_internal_endpoint_follow_topics;
                break;
            case SEARCH_TOPICS:
                resId = R.string.pref_key_internal_endpoint_search_topics;
                break;
            case MEDIA:
                resId = R.string.pref_key_internal_endpoint_media_selector;
                break;
        }
        return resId;
    }

    private static boolean isSandboxSource(int resId) {
        // This compares the stored source for this key with the localized sandbox label, so both
        // must hold the same resource string.
        String sourcePreference = SharedPreferencesManager.getEndpointSource(resId);
        return ContextManager.getContext().getString(R.string.sandbox).equals(sourcePreference);
    }

    private static boolean isTestSource(int resId) {
        String sourcePreference = SharedPreferencesManager.getEndpointSource(resId);
        // Both test sources count here; the CDN/direct split is decided separately by
        // isDirectSource.
        return ContextManager.getContext().getString(R.string.test_cdn).equals(sourcePreference)
                || ContextManager.getContext().getString(R.string.test_direct).equals(sourcePreference);
    }

    private static boolean isDirectSource(int resId) {
        String sourcePreference = SharedPreferencesManager.getEndpointSource(resId);
        return ContextManager.getContext().getString(R.string.live_direct).equals(sourcePreference)
                || ContextManager.getContext().getString(R.string.test_direct).equals(sourcePreference);
    }

    /**
     * Applies the same environment rewrite as media endpoint URLs to a fixed live host.
     */
    public static String getModifiedMediaSelectorHost() {
        return applyMediaSelectorEnvironment("open.live.mediaselector.example");
    }

    private static String getDefaultEndpointUrl(Map<String, EndPointParams> endPoints, EndPointParams.EndPoint endPoint) {
        String url = endPoints.get(endPoint.toString().toLowerCase(Locale.ROOT)).getHref();
        return applyMediaSelectorEnvironment(url);
    }

    private String getImageChefUrl(Map<String, EndPointParams> endPoints, EndPointParams.EndPoint endPoint) {
        String url = endPoints.get(endPoint.toString().toLowerCase(Locale.ROOT)).getHref();
        String source = SharedPreferencesManager.getEndpointSource(R.string.pref_key_internal_endpoint_image_chef);
        // For the int environment, "int." is inserted directly before the image host marker found
        // by indexOf. Any other source leaves the URL as configured.
        if (ContextManager.getContext().getString(R.string.bbc_environment_int).equals(source)) {
            int position = url.indexOf("bbci.");
            url = new StringBuilder(url)
                    .insert(position, "int.")
                    .toString();
        }
        return url;
    }

    private static String applyMediaSelectorEnvironment(String endPoint) {
        // Update the environment for MediaSelectors
        final String environment = SharedPreferencesManager.getMediaSelectorEnvironment();
        // Every ".live." is replaced, so "a.live.b" becomes "a.stage.b" under stage. Any
        // environment other than int, stage or test leaves the URL unchanged.
        if (environment.equals(ContextManager.getContext().getString(R.string.bbc_environment_int))) {
            endPoint = endPoint.replace(".live.", ".int.");
        } else if (environment.equals(ContextManager.getContext().getString(R.string.bbc_environment_stage))) {
            endPoint = endPoint.replace(".live.", ".stage.");
        } else if (environment.equals(ContextManager.getContext().getString(R.string.bbc_environment_test))) {
            endPoint = endPoint.replace(".live.", ".test.");
        }

        return endPoint;
    }

}
