package bbc.mobile.news.v3.provider;

import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.Intent;
import android.os.IBinder;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.fetchers.ItemFetcher;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.OkHttpDownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.layout.providers.PageableProvider;
import bbc.mobile.news.v3.model.content.ItemContent;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Bound service that exposes a single SyncAdapter to the system sync framework.
 */
public class SyncService extends Service {

	// Storage for an instance of the sync adapter
	@SuppressWarnings("ParameterlessConstructor")
	private static AbstractThreadedSyncAdapter syncAdapter = null;

	// Object to use as a thread-safe lock
	private static final Object syncAdapterLock = new Object();

	@Inject
	CommonNetworkUtil commonNetworkUtil;

	@Inject
	ImageIdTransformer imageIdTransformer;

	@Inject
	EndpointProvider endpointProvider;

	@Inject
	PageableProvider pageableProvider;

	@Inject
	OkHttpDownloadManager downloadManager;

	@Inject
	ImageManager imageManager;

    @Inject
    @Named("itemFetcher")
    ItemFetcher<ItemContent> itemFetcher;

	/*
	 * Instantiate the sync adapter object.
	 */
	@Override
	public void onCreate() {
		((BBCNewsApp)getApplication()).getInjector().injectSyncService(this);

		/*
		 * Create the sync adapter as a singleton.
		 */
		synchronized (syncAdapterLock) {
			// Injection above must come first because the injected fields are passed to the
			// adapter. The adapter is static and created under the lock, so all instances in the
			// process share one adapter, built from the first instance's fields.
			if (syncAdapter == null) {
				syncAdapter = new SyncAdapter(
						getApplicationContext(),
                        itemFetcher,
                        commonNetworkUtil,
                        imageManager,
                        imageIdTransformer,
                        pageableProvider,
						true);
			}
		}
	}

	/**
	 * Return an object that allows the system to invoke
	 * the sync adapter.
	 *
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Android always calls onCreate before onBind, so the adapter exists here.
		return syncAdapter.getSyncAdapterBinder();
	}
}
