/*
 * Shows a newstream as a swipeable ViewPager of item pages, with an optional welcome overlay, ads
 * merged into the adapter and full-screen system UI. onCreate reads the arguments or the restored
 * items, builds the pager adapter, fetches stored video states and starts loading ads.
 * onViewCreated wires the pager, adds the overlay or locks portrait, and hides the status bar on
 * Lollipop and up. onStop saves video states, onDestroyView undoes the window changes and
 * onDestroy cancels the ad load. Back presses are routed to the overlay or the current page.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.provider.AdvertConfigurationProvider;
import bbc.mobile.news.v3.common.provider.AdvertStatusProvider;
import bbc.mobile.news.v3.common.provider.FeatureConfigurationProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.fragments.FragmentInjectorDelegate;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.app.newstream.NewstreamNoAd;
import bbc.mobile.news.v3.model.app.newstream.NoopNewstreamAdProvider;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoStateFetcherTask;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoStateHelper;
import bbc.mobile.news.v3.ui.newstream.items.story.states.VideoStateSaverTask;
import bbc.mobile.news.v3.ui.newstream.items.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.survey.SurveyLauncher;
import bbc.mobile.news.v3.ui.survey.SurveyModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewstreamFragment extends Fragment implements View.OnSystemUiVisibilityChangeListener, HandleBackPress {
    /**
     * Log tag used by the ad-load error handler.
     */
    static final String TAG = NewstreamFragment.class.getSimpleName();
    /**
     * Holds the welcome flag only until the overlay is added. After a restore it keeps its default
     * false, so recreation never adds the overlay twice.
     */
    private boolean showWelcome;
    private String newstreamId;
    private ViewPager viewPager;
    private NewstreamItemFragmentPagerAdapter pagerAdapter;
    private ArrayList<NewstreamItem> items;
    /**
     * Video states for the items. Fetcher tasks fill it, and onStop hands its states to the saver
     * task.
     */
    private final VideoStateHelper videoStateHelper = new VideoStateHelper();
    /**
     * Last runnable posted by onSystemUiVisibilityChange; non-null means a hide may still be
     * pending on the handler.
     */
    @Nullable private Runnable hideUiRunnable;
    /**
     * Set only when an ad load was actually started; onDestroy cancels it.
     */
    @Nullable private Subscription adsSubscription;

    /**
     * Ads are switched off by injecting a NoopNewstreamAdProvider, and every ad method here checks
     * for that type first.
     */
    @Inject NewstreamAdProvider adProvider;

    @Inject AdvertConfigurationProvider advertConfigurationProvider;
    @Inject FeatureConfigurationProvider featureConfigurationProvider;
    @Inject AdvertStatusProvider advertStatusProvider;

    /**
     * Main-looper handler, used only for the delayed hide of the system UI.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FragmentInjectorDelegate injectorDelegate = new FragmentInjectorDelegate() {
        @Override
        public void inject(ApplicationInjector applicationInjector) {
            applicationInjector.injectNewstreamFragment(NewstreamFragment.this);
        }
    };

    /**
     * The newstream id is also stored on its own, so onCreate can read it without the meta. The
     * items list must be Serializable to go in the bundle.
     */
    public static NewstreamFragment newInstance(ArrayList<NewstreamItem> mItems, NewstreamMeta mNewstreamMeta, boolean isWelcomeEnabled) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("newstream_items", mItems);
        bundle.putParcelable("newstream_meta", mNewstreamMeta);
        bundle.putBoolean("welcome_enabled", isWelcomeEnabled);
        bundle.putString("newstream_id",mNewstreamMeta.getNewstreamId());
        NewstreamFragment fragment = new NewstreamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // The arguments are set by newInstance, which is where these keys are written.
        newstreamId = getArguments().getString("newstream_id");
        final boolean welcomeEnabled = getArguments().getBoolean("welcome_enabled");

        // The welcome flag is taken only on a fresh create.
        if (savedInstanceState == null) {
            showWelcome = welcomeEnabled;
        }

        // On restore the items come from onSaveInstanceState, so the list kept there wins over the
        // original arguments.
        items = resolveItems(savedInstanceState);

        NewstreamMeta newstreamMeta = arguments.getParcelable("newstream_meta");
        pagerAdapter = new NewstreamItemFragmentPagerAdapter(getChildFragmentManager(), items, newstreamMeta);
        // First fetch of stored video states. onStart repeats the fetch each time the fragment
        // starts.
        new VideoStateFetcherTask(videoStateHelper, items).submitSelf();
        loadAds();
    }

    /**
     * Loads the items from the arguments, or from the saved instance state.
     *
     * @param savedInstanceState The saved instance state.
     * @return A list of Newstream Items.
     */
    private ArrayList<NewstreamItem> resolveItems(Bundle savedInstanceState) {
        return savedInstanceState == null ? (ArrayList<NewstreamItem>) getArguments().getSerializable("newstream_items") : (ArrayList<NewstreamItem>) savedInstanceState.getSerializable("newstream_items");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.newstream_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The flag is cleared before the overlay is added, so a later view recreation in this
        // instance does not add it again. items.get(0) needs at least one item.
        if (showWelcome) {
            showWelcome = false;
            NewstreamMeta newstreamMeta = getArguments().getParcelable("newstream_meta");
            Fragment welcomeFragment = WelcomeFragment.newInstance(items.get(0), newstreamMeta, items.size());
            getChildFragmentManager().beginTransaction().add(R.id.newstream_overlay_container, welcomeFragment, "welcome_fragment").commit();
        } else {
            // Portrait is locked here only when no overlay is shown.
            lockPortrait();
        }
        viewPager.setAdapter(pagerAdapter);
        // The transformer hands per-page animation to each page's item fragment.
        viewPager.setPageTransformer(false, pageTransformer);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Full-screen handling runs only on Lollipop (API 21) and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
            // Starts with the status bar hidden. The listener registered above re-hides it 5 s
            // after it reappears.
            setSystemUiVisible(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens at attach, so the @Inject fields are set before onCreate uses
        // adProvider and the configuration providers.
        injectorDelegate.inject(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        new VideoStateFetcherTask(videoStateHelper, items).submitSelf();
    }

    public void lockPortrait() {
        // Skips the call when portrait is already requested.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @TargetApi(21)
    private void setSystemUiVisible(boolean visible) {
        // Does nothing when detached, since the delayed hide can still run after the fragment has
        // left its activity.
        if (getActivity() != null) {
            // LAYOUT_STABLE and LAYOUT_FULLSCREEN are always set, so content stays laid out under
            // the status bar and only FULLSCREEN toggles. For example, visible=true yields just
            // the two layout flags.
            final int flags = (visible ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN)
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }

    @Override
    public void onStop() {
        // Listeners are cleared before the saver task reads the states.
        videoStateHelper.clearListeners();
        new VideoStateSaverTask(videoStateHelper.getVideoStates()).submitSelf();

        // Skipped during a configuration change such as rotation, so the survey prompt is launched
        // only on a real stop.
        if (!getActivity().isChangingConfigurations()) {
            new SurveyLauncher(getContext())
                    .setId("newstream_launch")
                    .setTitle(getString(R.string.survey_hint_title))
                    .setBodyText(getString(R.string.survey_hint_sentence_one))
                    .setType(SurveyModel.Type.SURVEY_TYPE_NOTIFICATION)
                    .setUrl("https://www.surveymonkey.co.uk/r/CNPXJ9P")
                    .launch();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
            // Removes every pending callback and message on the handler, not just hideUiRunnable,
            // so no hide fires after the view is gone.
            if (hideUiRunnable != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // Brings the status bar back before the view is torn down.
            setSystemUiVisible(true);
        }
        // The portrait lock is released unless the activity is only being recreated.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        viewPager.removeOnPageChangeListener(pageChangeListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Null when ads were applied from an earlier load or are disabled.
        if (adsSubscription != null) {
            adsSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    public void scrollToNextItem(boolean animate) {
        // No bounds check is needed here, because ViewPager clamps the index to its last page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, animate);
    }

    @Override
    public boolean consumeBackPress() {
        // If the welcome overlay is present, close analytics come from the overlay and the press
        // is never consumed, so the activity handles it. Otherwise the cached fragment for the
        // current page decides, and if it declines, that page's close analytics are sent. Ads are
        // reset on every unconsumed press.
        boolean backPressConsumed = false;

        WelcomeFragment welcomeFragment = (WelcomeFragment) getChildFragmentManager().findFragmentByTag("welcome_fragment");

        if (welcomeFragment != null && welcomeFragment.getItemAnalytics() != null) {
            sendCloseAnalytics(welcomeFragment.getItemAnalytics().getImpressionLabels());
        } else {

            // Null when the adapter holds no cached fragment for this position, in which case the
            // press is not consumed.
            NewstreamItemFragment fragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());

            if (fragment != null) {
                backPressConsumed = fragment.consumeBackPress();
            } else {
                backPressConsumed = false;
            }

            if (!backPressConsumed && fragment != null && fragment.getItemAnalytics() != null) {
                sendCloseAnalytics(fragment.getItemAnalytics().getImpressionLabels());
            }
        }

        if (!backPressConsumed) {
            resetAds();
        }

        return backPressConsumed;

    }

    private void sendCloseAnalytics(HashMap<String, String> itemModuleClick) {

        // Analytics go out only when a page fragment is cached for the current position, even when
        // the labels come from the overlay.
        NewstreamItemFragment fragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
        if (fragment != null) {
            // Tags the fresh label map with how the screen was closed.
            itemModuleClick.put("close_type", "from-back-button");
            CommonManager.get().getAnalyticsManager().sendClickAction("close-ten-to-watch", itemModuleClick);
        }
    }

    public void removeWelcomeFragment() {
        // Finds the overlay by the same tag used when it was added in onViewCreated.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("welcome_fragment");
        getChildFragmentManager().beginTransaction().remove(fragment).commit();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Kept so resolveItems can restore this same list after recreation.
        outState.putSerializable("newstream_items", items);
        getChildFragmentManager().putFragment(outState, "mContent", this);
        // Runs before super saves the state.
        cancelWelcomeAnimation();
        super.onSaveInstanceState(outState);
    }

    /**
     * Cancels the animator set of the welcome fragment, which is looked up by its tag.
     */
    private void cancelWelcomeAnimation() {
        WelcomeFragment welcomeFragment = (WelcomeFragment) getChildFragmentManager().findFragmentByTag("welcome_fragment");
        if (welcomeFragment != null) {
            AnimatorSet animatorSet = welcomeFragment.getAnimatorSet();
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Runs only when the status bar has come back, that is when FULLSCREEN is cleared, and
        // schedules a re-hide after 5000 ms. Each such change posts another runnable.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            hideUiRunnable = new Runnable() {
                @Override
                public void run() {
                    hideSystemUi();
                }
            };
            handler.postDelayed(hideUiRunnable, 5000);
        }
    }

    void hideSystemUi() {
        setSystemUiVisible(false);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public VideoStateHelper getVideoStateHelper() {
        return videoStateHelper;
    }

    private final ViewPager.PageTransformer pageTransformer = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            // Each page's view tag holds a weak reference to its item fragment. If the tag is
            // missing or the fragment has been collected, the page is left untransformed.
            final WeakReference<NewstreamItemFragment> itemFragmentWeakReference = (WeakReference<NewstreamItemFragment>) page.getTag();
            if (itemFragmentWeakReference != null) {
                final NewstreamItemFragment newstreamItemFragment = itemFragmentWeakReference.get();
                if (newstreamItemFragment != null) {
                    final ViewPager parent = (ViewPager) page.getParent();

                    // Shifts the position by the right padding as a fraction of the page width.
                    // For example, 100 px of padding on a 1000 px page turns position 1.0 into
                    // 0.9.
                    final float rightPadding =  ((float) parent.getPaddingRight()) / ((float) page.getWidth());
                    newstreamItemFragment.transformPage(page, position - rightPadding);
                }
            }
        }
    };

    private void loadAds(){
        // Ads already loaded are applied at once. Otherwise they load on an IO thread and are
        // applied on the main thread; a failed load is only logged, leaving the pager without ads.
        if(!(adProvider instanceof NoopNewstreamAdProvider)) {
            if (adProvider.hasLoaded()) {
                applyAds(adProvider.getAds());
            } else {
                AppConfig.NewstreamInstanceConfig newstream = AppConfig.getNewstream(featureConfigurationProvider.getNewstream(), newstreamId);
                adsSubscription = adProvider.loadAds(getContext(), advertStatusProvider, advertConfigurationProvider.getAdvertConfiguration(), newstream, items).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1() {
                    @Override
                    public void call(Object adModels) {
                        applyAds((List<NewstreamAd>) adModels);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        BBCLog.d(TAG, "NS AdFactory load failed.: " + ((Throwable) throwable).getMessage());
                    }
                });
            }
        }
    }

    private void applyAds(List<NewstreamAd> ads){
        // Checked again because the asynchronous success path also ends here.
        if(!(adProvider instanceof NoopNewstreamAdProvider)) {
            pagerAdapter.addAds(ads);
        }
    }

    private void resetAds(){
        if(!(adProvider instanceof NoopNewstreamAdProvider)) {
            // Called on each unconsumed back press unless ads are disabled.
            adProvider.reset();
        }
    }


    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Impressions are considered only when ads are enabled.
            if(!(adProvider instanceof NoopNewstreamAdProvider)) {
                List<NewstreamAd> ads = adProvider.getAds();
                int offset = 0;
                for(NewstreamAd ad : ads){
                    if(position == ad.position + offset && ad instanceof NewstreamNoAd){
                        ad.recordImpression();
                    } else {
                        offset++;
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}
