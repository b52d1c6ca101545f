package bbc.mobile.news.v3.provider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowNetworkInfo;

import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.managers.SyncManager;
import bbc.mobile.news.v3.testing.Program;

/**
 * Background sync: the system runs the app's sync adapter for its sync account, which fetches the
 * topics to sync and their stories from the server; the app's HTTP cache keeps them, and a story
 * opened offline afterwards reads from there.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    @Config(qualifiers = "h1200dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSyncKeepsTheServedStoriesForReadingOffline() throws Exception {
        Program.startServer();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // the system binds the sync service and starts a sync of the app's account
        Account account = SyncManager.getInstance().getAccountObservable().toBlocking().first();
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        adapter.startSync(null, Constants.ACCOUNT_AUTHORITY, account, new Bundle());
        assertTrue(Program.settle(SyncJobTest::syncFinished, 20000));

        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity story = Program.launch(ItemActivity.class, ItemActivity.createIntentForId("/news/technology-70000002")).get();
        assertTrue(Program.settle(() -> Program.screenText(story).contains("Solar roads trial ends early after rain"), 20000));
    }

    /**
     * Whether the adapter has sent out the status of a finished sync.
     */
    private static boolean syncFinished() {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (SyncEventService.SYNC_UPDATE_ACTION.equals(started.getAction())
                    && !((SyncEventService.SyncStatus) started.getSerializableExtra("extraSyncStatus")).isSyncing) {
                return true;
            }
        }
        return false;
    }
}
