/*
 * Checks that the account SyncManager emits, the manifest metadata of the authenticator and sync
 * services, and a registered content provider all agree on one account type and one authority.
 * metaData finds each service by its intent action within the app's own package, checks that it is
 * the expected class, and returns that service's XML positioned at its root element so attributes
 * can be read straight away. Last, the authenticator service must answer a bind with a binder that
 * works as IAccountAuthenticator.
 */
package bbc.mobile.news.v3.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.managers.SyncManager;

/**
 * The sync account: the app's account is of the type its authenticator serves and its sync
 * adapter syncs, for the authority of its sync provider.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {

    /**
     * The Android namespace URI, which getAttributeValue needs to find the android:-prefixed
     * accountType and contentAuthority attributes.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theSyncAccountIsOfTheTypeTheAppsAuthenticatorAndSyncAdapterServe() throws Exception {
        // Blocks until the account observable emits, then takes its first value.
        Account account = SyncManager.getInstance().getAccountObservable().toBlocking().first();
        assertEquals(Constants.ACCOUNT_TYPE, account.type);

        // what the account manager and the sync manager look up
        XmlResourceParser authenticator = metaData("android.accounts.AccountAuthenticator", AuthenticatorService.class);
        assertEquals(Constants.ACCOUNT_TYPE, authenticator.getAttributeValue(ANDROID, "accountType"));
        XmlResourceParser syncAdapter = metaData("android.content.SyncAdapter", SyncService.class);
        assertEquals(Constants.ACCOUNT_TYPE, syncAdapter.getAttributeValue(ANDROID, "accountType"));
        assertEquals(Constants.ACCOUNT_AUTHORITY, syncAdapter.getAttributeValue(ANDROID, "contentAuthority"));
        // A provider must be registered for the same authority the sync adapter names.
        assertNotNull(context.getPackageManager().resolveContentProvider(Constants.ACCOUNT_AUTHORITY, 0));

        AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class).create().get();
        // asInterface gives null for a null binder, so a non-null result shows onBind answered the
        // authenticator action.
        assertNotNull(IAccountAuthenticator.Stub.asInterface(service.onBind(new Intent("android.accounts.AccountAuthenticator"))));
    }

    /**
     * The XML the manifest gives the service that answers the action, at its first element.
     */
    private XmlResourceParser metaData(String action, Class<?> service) throws Exception {
        PackageManager packageManager = context.getPackageManager();
        // Only the first match is used. The package filter limits the query to this app's
        // services, and GET_META_DATA is needed for loadXmlMetaData to find anything.
        ServiceInfo info = packageManager.queryIntentServices(new Intent(action).setPackage(context.getPackageName()), PackageManager.GET_META_DATA)
                .get(0).serviceInfo;
        assertEquals(service.getName(), info.name);
        XmlResourceParser parser = info.loadXmlMetaData(packageManager, action);
        // The empty loop body is intended: the condition itself skips the start-document event and
        // anything else before the first start tag, which is where the root element's attributes
        // can be read.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        return parser;
    }
}
