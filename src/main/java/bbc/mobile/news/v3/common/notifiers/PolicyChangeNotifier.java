/*
 * Reports policy models whose version differs from the last one checked. The stream takes the
 * first result of a fetch, then every model the fetcher's listen stream pushes after that. Each
 * model passes through isVersionChanged, which compares its version with the stored one and then
 * records it. All subscriptions share that stored version.
 */
package bbc.mobile.news.v3.common.notifiers;

import bbc.mobile.news.v3.common.fetchers.PolicyFetcher;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

public class PolicyChangeNotifier {

    private final PolicyFetcher policyFetcher;
    /**
     * Version of the last model checked, starting at 0.
     */
    private AtomicReference<Float> lastVersion = new AtomicReference<Float>(0f);
    public static final String TAG = PolicyChangeNotifier.class.getSimpleName();

    public PolicyChangeNotifier(PolicyFetcher policyFetcher) {
        this.policyFetcher = policyFetcher;
    }

    /**
     * concat subscribes to listen() only after the first fetched model has been emitted.
     */
    public Observable<PolicyModel> policyVersionChanged() {
        return Observable.concat(policyFetcher.fetch()
                .first(),
                policyFetcher.listen()
        )
                .filter(policyModel -> isVersionChanged(policyModel));
    }

    Boolean isVersionChanged(PolicyModel policyModel) {
        boolean versionChanged = policyModel.getVersion() != lastVersion.get();
        BBCLog.d(TAG, "Received policy file change.  Has version changed? " + versionChanged);
        // Recorded even when unchanged, so each model is compared with the one just before it.
        lastVersion.set(policyModel.getVersion());
        return versionChanged;
    }
}
