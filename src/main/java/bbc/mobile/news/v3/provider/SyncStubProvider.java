package bbc.mobile.news.v3.provider;

import bbc.mobile.news.v3.crashreporting.InitContentProvider;

/**
 * Provider of the sync authority (Constants.ACCOUNT_AUTHORITY). The synced stories live in the
 * app's own database; the framework runs SyncAdapter only when a provider exists for its
 * authority, so this one holds nothing.
 */
public class SyncStubProvider extends InitContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }
}
