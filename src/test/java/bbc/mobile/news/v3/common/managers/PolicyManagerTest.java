package bbc.mobile.news.v3.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.R;
import bbc.mobile.news.v3.common.endpoints.UrlQueryKeys;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.testing.Program;

/**
 * The policy the application's start loaded, the copy the stand-in serves at the policy's own
 * endpoint, and the rules that decide which one is held.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File stored = new File(context.getFilesDir(), PolicyManager.get().getLocalFilename());

    @Before
    public void startServer() throws Exception {
        Program.startServer();
    }

    @Test
    public void theServedPolicyReplacesTheHeldOneAndIsStoredForTheNextStart() throws Exception {
        PolicyModel held = PolicyManager.get().getModel();

        PolicyModel served = PolicyManager.get().update();

        assertNotSame(held, served);
        // the start's own download of the policy may land after this one, and an equal version
        // replaces the held model too, so the model held is the one served or a copy of it
        assertEquals(served.toString(), PolicyManager.get().getModel().toString());
        // fetched from the policy's own endpoint with the default query
        URL url = new URL(held.getEndpoint(EndPointParams.EndPoint.POLICY).getHref() + "?" + UrlQueryKeys.DEFAULT_QUERY);
        try (InputStream answer = url.openStream()) {
            assertEquals(new String(answer.readAllBytes(), StandardCharsets.UTF_8),
                    new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void noPolicyIsDownloadedWhileItsSourceIsSetToBuiltIn() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_key_internal_endpoint_policy), context.getString(R.string.built_in))
                .commit();
        PolicyModel held = PolicyManager.get().getModel();

        assertSame(held, PolicyManager.get().update());
        assertFalse(stored.exists());
    }

    @Test
    public void anOlderPolicyNeverReplacesANewerOne() {
        PolicyModel older = policyOfVersion("3.0");
        PolicyModel newer = policyOfVersion("3.1");
        PolicyModel sameAsNewer = policyOfVersion("3.1");

        assertSame(newer, PolicyManager.get().pickNewerModel(null, newer));
        assertSame(newer, PolicyManager.get().pickNewerModel(newer, older));
        assertSame(newer, PolicyManager.get().pickNewerModel(older, newer));
        assertSame(sameAsNewer, PolicyManager.get().pickNewerModel(newer, sameAsNewer));
    }

    private static PolicyModel policyOfVersion(String version) {
        return CommonManager.get().getGson().fromJson("{\"version\": " + version + "}", PolicyModel.class);
    }
}
