package bbc.mobile.news.v3.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.LazySingleton;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.endpoints.BaseEndpointsConfiguration;
import bbc.mobile.news.v3.common.endpoints.InternalEndpointsConfiguration;
import bbc.mobile.news.v3.common.util.GsonUtils;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;

@RunWith(RobolectricTestRunner.class)
public class PolicyManagerTest {

    @Test
    public void theBundledPolicyIsHeldWhenItsSourceIsSetToBuiltIn() {
        Context context = RuntimeEnvironment.getApplication();
        ContextManager.setContextFactory(() -> context);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_internal_endpoint_policy), context.getString(R.string.built_in))
                .commit();
        CommonManager.Builder builder = new CommonManager.Builder().setGson(new LazySingleton<Gson>() {
            @Override
            public Gson provider() {
                return GsonUtils.getGsonBuilder().create();
            }
        });
        builder.setInternalEndpointConfiguration(new LazySingleton<BaseEndpointsConfiguration>() {
            @Override
            public BaseEndpointsConfiguration provider() {
                return new InternalEndpointsConfiguration(null);
            }
        });
        builder.build();

        PolicyModel policy = PolicyManager.get().getModel();

        assertNotNull(policy);
        assertEquals(3.0f, policy.getVersion(), 0f);
        assertEquals("http://localhost:18091/api/resolver", policy.getEndpoint(EndPointParams.EndPoint.RESOLVER).getHref());
    }
}
