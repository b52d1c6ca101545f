package bbc.mobile.news.v3.managers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.common.provider.DefaultContentProvider;
import bbc.mobile.news.v3.common.provider.MenuStateProvider;
import bbc.mobile.news.v3.common.util.AsyncInitialiser;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.Constants;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.provider.SyncEventService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Singleton that finds or creates the sync account and then starts or schedules syncs for it.
 */
public class SyncManager {

    private static final String TAG = SyncManager.class.getSimpleName();

    @Inject
    CommonNetworkUtil networkUtil;

    @Inject
    AppConfigurationProvider appConfigurationProvider;

    @Inject
    DefaultContentProvider defaultContentProvider;


    @Inject
    MenuStateProvider menuStateProvider;

    private boolean isSyncing = false;
    private final AsyncInitialiser<Account> accountInitialiser;

    public static SyncManager getInstance() {
        return SyncManager.Loader.instance;
    }

    private static class Loader {
        static SyncManager instance = new SyncManager(ContextManager.getContext());
    }

    /**
     * Fields are injected first because later calls read networkUtil and the providers.
     * Subscribing to EventBus here lets this instance receive sync status events.
     */
    private SyncManager(Context context) {

        ((BBCNewsApp)context.getApplicationContext()).getInjector().injectSyncManager(this);

        accountInitialiser = new AsyncInitialiser<>(new AccountCallable(context), false);

        EventBus.get().subscribe(this);
    }

    /**
     * Raw Callable, so callers cast the emitted value back to Account.
     */
    private static class AccountCallable implements Callable {

        private final Context context;

        @Override
        public Object call() throws Exception {
            return getAccount();
        }

        AccountCallable(Context context) {
            this.context = context;
        }

        /**
         * Gets the account that is configured for the synchronization service.
         */
        public Account getAccount() throws Exception {
            AccountManager accountManager = AccountManager.get(context);

            // Get the list of accounts under our type.
            Account[] accounts = accountManager.getAccountsByType(Constants.ACCOUNT_TYPE);

            Account account;
            // If adding the account fails, auto-sync is left unset, and the account that was not
            // added is still returned.
            if (accounts.length == 0) {
                // We should have one account, so add it.
                account = new Account("Example Synchronization Service", Constants.ACCOUNT_TYPE);
                if (accountManager.addAccountExplicitly(account, null, null)) {
                    ContentResolver.setSyncAutomatically(account, Constants.ACCOUNT_AUTHORITY, true);
                }
            } else {
                // When several accounts of this type exist, only the first is used.
                account = accounts[ 0 ]; // Use the account we already have.
            }

            return account;
        }

    }

    /**
     * Request a manual sync of news on the account.
     * <p/>
     * This causes the sync adapter to run immediately rather than at the next scheduled interval.
     */
    public void triggerSync() {
        BBCLog.d(TAG, "Starting triggered sync");
        // When offline, nothing is requested and no error is reported. Account lookup errors are
        // also ignored.
        if (networkUtil.isConnected()) {
            getAccountObservable().subscribe(o -> {
                Bundle params = new Bundle();

                // We don't want to wait. Ask to start syncing now.
                params.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

                // Override the setting of the network sync in the settings menu.
                params.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);

                // A broadcast notification will get sent out if the sync failed. Best to not do that when manually run.
                params.putBoolean(ContentResolver.SYNC_EXTRAS_DO_NOT_RETRY, true);

                // Configure that this is our own "started by our app" sync.
                params.putBoolean("spp_start_triggered_sync", true);

                // Provoke the sync of the account. Results are reported elsewhere.
                ContentResolver.requestSync((Account)o, Constants.ACCOUNT_AUTHORITY, params);
            }, throwable -> {
                // Do nothing
            });
        }
    }

    /**
     * Runs whatever the connectivity and, like triggerSync, ignores account lookup errors.
     */
    public void scheduleSync() {
        getAccountObservable().subscribe(o -> {
            configurePeriodicSync((Account)o);

        }, throwable -> {
            // Do nothing
        });
    }

    /**
     * Adds or removes the periodic sync of the account, depending on whether it syncs automatically.
     */
    void configurePeriodicSync(Account account) {
        // So we don't stop a periodic sync, none of the settings are set.
        Bundle syncSettings = new Bundle();

        // Marked syncable before the periodic sync is read or changed.
        ContentResolver.setIsSyncable(account, Constants.ACCOUNT_AUTHORITY, 1);
        boolean shouldSyncAutomatically = ContentResolver.getSyncAutomatically(account, Constants
                .ACCOUNT_AUTHORITY);
        // Removal passes Bundle.EMPTY, which matches the periodic sync added below with empty
        // extras.
        if (shouldSyncAutomatically) {

            String syncPeroid = menuStateProvider.getSyncPeriod();

            // The period is a string of seconds, e.g. "3600" gives an hourly sync. A non-numeric
            // value throws NumberFormatException.
            int syncPeriodInSeconds = Integer.valueOf(syncPeroid);

            // Periodic syncs are keyed by account, authority and extras. Reusing an empty bundle
            // therefore updates the existing period instead of adding a second one.
            ContentResolver.addPeriodicSync(account, Constants.ACCOUNT_AUTHORITY, syncSettings, syncPeriodInSeconds);
        } else {
            // No periodic syncing requested.
            ContentResolver.removePeriodicSync(account, Constants.ACCOUNT_AUTHORITY, Bundle.EMPTY);
        }

    }

    /**
     * Returns topic ids in order, default content first and then followed topics, without
     * duplicates. Each group is capped at maxTopicsToSync, so up to twice that many ids can come
     * back.
     */
    public List<String> getSyncTopicIds(boolean is3G) {
        Set<String> ids = new LinkedHashSet<>();
        int maxTopicsToSync;
        if (is3G) {
            maxTopicsToSync = appConfigurationProvider.getMaxIndexesToSync3G();
        }
        else {
            maxTopicsToSync = appConfigurationProvider.getMaxIndexesToSync();
        }
        // If we're not allowed to sync, quit here
        if (maxTopicsToSync == 0) {
            return new ArrayList<>(ids);
        }

        // Load the default content to sync from the policy manager
        int counter = 0;

        for (PolicyModel.DefaultContent.Content defaultContent : defaultContentProvider.getDefaultContent()) {
            String id = defaultContent.getId();
            // counter counts every entry, including the skipped my_news one, so that entry uses up
            // a slot. With a cap of 3 and defaults A, my_news, B, C, the result is A, B.
            if (maxTopicsToSync > counter && !id.equals("/newsapps/news/my_news")) {
                ids.add(id);
            }
            counter++;
        }

        // Copied into an ArrayList so subList can take the first maxTopicsToSync followed topics.
        List<FollowModel> followed = new ArrayList<>(CommonManager.get().getFollowManager().getFollowed());
        for (FollowModel model : followed.subList(0, Math.min(maxTopicsToSync, followed.size()))) {
            ids.add(model.getId());
        }

        return new ArrayList<>(ids);
    }

    /**
     * The most stories a sync takes from each topic: the policy's 3G limit on mobile data, its
     * plain limit otherwise.
     */
    public int getMaxStoriesToSync(boolean is3G) {
        return is3G ? appConfigurationProvider.getMaxStoriesToSync3G() : appConfigurationProvider.getMaxStoriesToSync();
    }

    public Observable<Account> getAccountObservable() {
        return accountInitialiser.async().subscribeOn(Schedulers.computation());
    }

    @EventBus.EventMethod
    @Keep
    public void onSyncStatusChanged(SyncEventService.SyncStatus status) {
        isSyncing = status.isSyncing;
    }

}
