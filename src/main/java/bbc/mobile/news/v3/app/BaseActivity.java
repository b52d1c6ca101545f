/*
 * Shared activity base that ties each screen's lifecycle to a media controller, an interstitial
 * advert manager and a stream of policy changes. onCreate injects the two manager fields, then
 * obtains a MediaController from the saved state and connects it. onResume and onPause play and
 * pause the controller and open and close the policy subscription. onStart and onStop stop, pause
 * or release a current video when the app changes foreground state with no video screen started.
 * Each policy emission may become a one-off user message dialog, with the acknowledged version
 * kept in shared preferences.
 */
package bbc.mobile.news.v3.app;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.Echo;
import bbc.mobile.news.v3.common.executors.PriorityExecutorScheduler;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.managers.InterstitialAdvertManagerInterface;
import bbc.mobile.news.v3.common.notifiers.PolicyChangeNotifier;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.inflaters.CustomFontLayoutInflater;
import bbc.mobile.news.v3.media.MediaController;
import bbc.mobile.news.v3.media.MediaService;
import bbc.mobile.news.v3.model.app.PolicyModel;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.ui.dialog.UserMessageDialogFragment;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.util.LocaleUtils;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity implements MediaController.MediaControllerGetter,
                                                               MediaController.OnMediaServiceBound
{
    /**
     * Tag for the warning logged when the policy stream reports an error.
     */
    static final String logTag = BaseActivity.class.getSimpleName();

    /**
     * Filled by the injector in onCreate; its policyVersionChanged stream is subscribed again on
     * every onResume.
     */
    @Inject
    PolicyChangeNotifier policyChangeNotifier;

    /**
     * Told in onStart whether the activity is coming to the foreground or only being recreated for
     * a configuration change.
     */
    @Inject
    InterstitialAdvertManagerInterface interstitialAdvertManager;

    /**
     * Created lazily by getSystemService and then reused, so every inflater lookup on this
     * activity gets the same instance.
     */
    private CustomFontLayoutInflater layoutInflater;
    /**
     * Replaced on every onResume and unsubscribed in onPause.
     */
    private Subscription policySubscription;
    /**
     * Set in onCreate and used by every later lifecycle callback, so none of them can work before
     * onCreate has run.
     */
    private MediaController mediaController;
    /**
     * Handed out by getSubscriptions and cleared in onDestroy, which unsubscribes everything added
     * to it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public BaseActivity() {
        // Runs at construction, before onCreate and before any view is inflated.
        LocaleUtils.applyRtlOverride(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The application injector is called right after this, so the two @Inject fields are null
        // until onCreate has got past that call.
        super.onCreate(savedInstanceState);

        ((BBCNewsApp) getApplication()).getInjector().injectBaseActivity(this);

        // On Lollipop and later the window draws the system bar backgrounds itself and the
        // translucent status flag is cleared, so the status bar is painted by the window rather
        // than left translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            final Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

        // The bundle is the one onSaveInstanceState filled through saveState, so the controller
        // can be rebuilt after recreation; it is connected at once and disconnected in onDestroy.
        mediaController = MediaController.obtain(this, savedInstanceState);
        mediaController.connect();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A configuration change restarts the same screen rather than returning it to the
        // foreground, so only a real start counts as foregrounding; a configuration change resets
        // the interstitial ad instead.
        if (!isChangingConfigurations()) {
            interstitialAdvertManager.registerAppForegrounded();
        }
        else {
            interstitialAdvertManager.resetInterstitialAd();
        }

        final MediaController currentMediaController = getAppMediaController();

        // If the app comes back to the front with a video still playing and no video screen
        // started, that video is stopped rather than left running under this screen.
        if (!isChangingConfigurations() && currentMediaController != null) {
            ItemMedia media = currentMediaController.getCurrentItemMedia();

            if (!AppState.get().isVideoActivityStarted() && media != null && media instanceof ItemVideo &&
                    currentMediaController.isItemPlaying()){
                currentMediaController.stop(currentMediaController.getCurrentItemMedia());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Both analytics calls run before super.onBackPressed, which may finish the activity.
        CommonManager.get().getAnalyticsManager().sendClickAction("back-button", Echo.AnalyticsEventsHelper.emptyLabelMap());
        CommonManager.get().getAnalyticsManager().setReferringAction("from-back-button");
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.get().setApplicationVisible(true);

        // Subscribed on the user-network priority scheduler and observed on the main thread,
        // because showUserMessage commits a fragment transaction. An error is only logged, and it
        // ends this subscription until the next resume.
        policySubscription = policyChangeNotifier.policyVersionChanged()
                                                 .subscribeOn(PriorityExecutorScheduler.getScheduler(Priority.USER_NETWORK))
                                                 .observeOn(AndroidSchedulers.mainThread())
                                                 .subscribe(policy -> showUserMessage((PolicyModel) policy),
                                                    throwable -> BBCLog.w(logTag,
                                                       "Received error from policy change notifier: " + throwable.getMessage()));

        mediaController.play();
    }

    @Override
    protected void onPause() {
        // Skipped during a configuration change, so the app is not reported hidden while the
        // activity is only being recreated.
        if (!isChangingConfigurations()) {
            AppState.get().setApplicationVisible(false);
        }

        mediaController.pause();

        // Unsubscribing before super.onPause stops policy dialogs from being committed while
        // paused; the isUnsubscribed check skips a stream that has already ended.
        if (policySubscription != null && !policySubscription.isUnsubscribed()) {
            policySubscription.unsubscribe();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // When the app goes to the background with no video screen started, a current video that
        // is not playing is released and one that is playing is paused.
        if (!isChangingConfigurations() && getAppMediaController() != null) {
            MediaController currentMediaController = getAppMediaController();
            ItemMedia media = currentMediaController.getCurrentItemMedia();

            if (!AppState.get().isVideoActivityStarted() && media != null && media instanceof ItemVideo) {
                if (!currentMediaController.isItemPlaying()){
                    currentMediaController.release(currentMediaController.getCurrentItemMedia());
                }
                else {
                    currentMediaController.pause(currentMediaController.getCurrentItemMedia());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Image size stats are saved on every destroy; then the controller is disconnected to
        // match the connect in onCreate.
        BBCNewsImageView.persistImageSizeStats();
        mediaController.disconnect();
        subscriptions.clear();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Controls are attached here rather than in onResume, so fragments have already been
        // resumed.
        mediaController.attachControls();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        mediaController.saveState(outState);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onMediaServiceBound(MediaService.MediaBinder binder){
        // The binder is ignored; only this activity's own controller is told that the service is
        // bound.
        getAppMediaController().onServiceBound();
    }

    /**
     * A dialog is added under the tag userMessage for each emission that getPendingUserMessage
     * lets through.
     */
    private void showUserMessage(PolicyModel policy) {
        PolicyModel.UserMessage userMessage = getPendingUserMessage(policy);
        if (userMessage != null) {
            getSupportFragmentManager()
                .beginTransaction()
                .add(UserMessageDialogFragment.newInstance(policy.getUserMessage()), "userMessage")
                .commit();
        }
    }

    /**
     * Returns the policy's message when its version is newer than the stored one and the message
     * has text. The version is stored only if the message can continue. Example: with 3 stored and
     * a version 4 policy, a continuable message stores 4 and is shown, and a later version 4
     * emission gets null. A non-continuable message leaves 3 and is returned on every emission.
     */
    @Nullable
    private PolicyModel.UserMessage getPendingUserMessage(PolicyModel policy) {
        if (SharedPreferencesManager.getUserMessage() < policy.getVersion()) {

            if ((policy.getUserMessage() != null) && policy.getUserMessage().canContinue()) {
                SharedPreferencesManager.setUserMessage(policy.getVersion());
            }

            if ((policy.getUserMessage() != null) && policy.getUserMessage().getText() != null) {
                return policy.getUserMessage();
            }
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The menu key always opens the options menu and is consumed; any other key gets the
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                openOptionsMenu();
                handled = true;
                break;

            default:
                handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // Only layout inflater lookups are intercepted; LayoutInflater.from on this activity goes
        // through here, so inflation from its context uses the custom inflater.
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (layoutInflater == null) {
                layoutInflater = new CustomFontLayoutInflater(this);
            }
            return layoutInflater;
        }
        else {
            return super.getSystemService(name);
        }
    }

    @Override
    public MediaController getAppMediaController() {
        return mediaController;
    }

    /**
     * The policy message subscription of the current resume, or null before the first resume.
     */
    protected Subscription getPolicySubscription() {
        return policySubscription;
    }

    /**
     * Callers may add subscriptions here; they are all unsubscribed when the activity is
     * destroyed.
     */
    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }


}
