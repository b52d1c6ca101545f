/*
 * Tests the policy chain that PolicyFetcherModule wires: an asset fetcher reading the bundled
 * policy/policy.json, and a network fetcher over a BodySource, joined by providePolicyFetcher with
 * the endpoint configuration from CommonManager. fetch() wraps the network source so that every
 * URL it is asked for lands in requested, and it returns the last model the chain emits. One test
 * serves the policy over HTTP and checks that a single request went to the bundled POLICY href
 * with the default query. The other checks that the bundled model itself comes back when the
 * source throws, and that no request is made once the preference picks the built-in policy.
 */
package bbc.mobile.news.v3.common.fetchers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.endpoints.UrlQueryKeys;
import bbc.mobile.news.v3.common.fetchers.internal.FetchOptions;
import bbc.mobile.news.v3.common.fetchers.internal.Fetcher;
import bbc.mobile.news.v3.common.fetchers.internal.extractor.Extractor;
import bbc.mobile.news.v3.common.fetchers.internal.source.BodySource;
import bbc.mobile.news.v3.common.fetchers.internal.source.ReaderFromNetwork;
import bbc.mobile.news.v3.common.fetchers.internal.source.StringFromAsset;
import bbc.mobile.news.v3.common.net.OkHttpClientFactory;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.testing.Program;

/**
 * The policy the providers read: the bundled copy names the address of the served one, which
 * takes its place unless the network fails or the policy is set to the built-in copy.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyFetcherTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final PolicyFetcherModule module = new PolicyFetcherModule();
    private final Extractor<PolicyModel> extractor = module.provideExtractor(CommonManager.get().getGson());
    private final Fetcher<String, PolicyModel> assets = module.provideAssetFetcher(new StringFromAsset(context), extractor);
    /**
     * Shared by every fetch() call within a test, so the second test clears it before counting
     * again.
     */
    private final List<String> requested = new ArrayList<>();

    /** The chain the policy module builds, over a network source that records what it is asked. */
    private PolicyModel fetch(BodySource<String, Reader> network) {
        // Records before delegating, so a request is counted even when the wrapped source throws.
        BodySource<String, Reader> recording = new BodySource<String, Reader>() {
            @Override
            public Class<Reader> getType() {
                return Reader.class;
            }

            @Override
            public Reader body(String url, FetchOptions options) throws Exception {
                requested.add(url);
                return network.body(url, options);
            }
        };
        // last() takes the final model the chain emits rather than the first.
        return module.providePolicyFetcher(assets, module.provideNetworkFetcher(recording, extractor),
                CommonManager.get().getEndpointConfiguration()).fetch().toBlocking().last();
    }

    private PolicyModel bundled() {
        // Reads the bundled policy through the same asset fetcher the chain uses.
        return assets.fetch("policy/policy.json", new FetchOptions.Builder().createFetchOptions()).toBlocking().first();
    }

    @Test
    public void theServedPolicyAtTheBundledEndpointWithTheDefaultQueryTakesThePlaceOfTheBundledOne() throws Exception {
        Program.startServer();

        // Uses a real OkHttp client, reaching the server started just above.
        PolicyModel policy = fetch(new ReaderFromNetwork(new OkHttpClientFactory(context, new CommonNetworkUtil(context))));

        String href = bundled().getEndpoint(EndPoint.POLICY).getHref();
        // Exactly one request was made, to the bundled POLICY href with "?" and the default query
        // appended.
        assertEquals(List.of(href + "?" + UrlQueryKeys.DEFAULT_QUERY), requested);
        // The served model is a different object from the bundled one, yet it carries the same
        // POLICY href.
        assertNotSame(bundled(), policy);
        assertEquals(href, policy.getEndpoint(EndPoint.POLICY).getHref());
    }

    @Test
    public void theBundledPolicyStandsWhenTheNetworkFailsOrIsSetAside() {
        BodySource<String, Reader> failing = new BodySource<String, Reader>() {
            @Override
            public Class<Reader> getType() {
                return Reader.class;
            }

            @Override
            public Reader body(String url, FetchOptions options) throws Exception {
                throw new IOException("no network");
            }
        };
        // When the source throws, the chain returns the very instance bundled() gives, after one
        // attempted request.
        assertSame(bundled(), fetch(failing));
        assertEquals(1, requested.size());

        requested.clear();
        // commit() writes synchronously, so the preference is already set when the next fetch
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_internal_endpoint_policy), context.getString(R.string.built_in))
                .commit();
        assertSame(bundled(), fetch(failing));
        // With the built-in policy chosen, the network source is never asked.
        assertTrue(requested.isEmpty());
    }
}
