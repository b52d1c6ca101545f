/*
 * Shows a horizontally paged stream of items in a ViewPager, built from a serializable item list
 * and meta passed through an Intent or fragment arguments. onCreate restores the items, builds the
 * pager adapter, starts fetching video playback state and inserts adverts from the shared ad
 * provider once they are ready. onViewCreated wires up the pager and may overlay a one-time
 * welcome fragment. While the view exists, Lollipop and later run fullscreen with the bars hidden
 * again after five seconds, and orientation is held in portrait. Back presses go first to the
 * welcome overlay or the current page, then closing analytics are sent and ads reset.
 */
package bbc.mobile.news.v3.ui.newstream;

import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import bbc.mobile.news.v3.ads.common.managers.AdvertManager;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.AppConfig;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAdProvider;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.app.newstream.NewstreamNoAd;
import bbc.mobile.news.v3.ui.newstream.story.states.VideoStateFetcherTask;
import bbc.mobile.news.v3.ui.newstream.story.states.VideoStateHelper;
import bbc.mobile.news.v3.ui.newstream.story.states.VideoStateSaverTask;
import bbc.mobile.news.v3.ui.newstream.welcome.WelcomeFragment;
import bbc.mobile.news.v3.ui.survey.SurveyLauncher;
import bbc.mobile.news.v3.ui.survey.SurveyModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewstreamFragment extends Fragment implements View.OnSystemUiVisibilityChangeListener, AdProvider, HandleBackPress {
  static final String TAG = NewstreamFragment.class.getSimpleName();
  /**
   * The same key strings serve as Intent extras in createIntent and as argument or saved-state
   * keys, so renaming one changes both formats.
   */
  private static final String EXTRA_MIME_TYPE = "mimeType";
  public static final String EXTRA_ID = "newstream_id";
  private static final String EXTRA_PAYLOAD = "newstream_items";
  private static final String EXTRA_META = "newstream_meta";
  private static final String EXTRA_WELCOME_ENABLED = "welcome_enabled";
  private ViewPager viewPager;
  private NewstreamItemFragmentPagerAdapter pagerAdapter;
  private ArrayList<NewstreamItem> items;
  /**
   * Holds the most recent delayed hide task; pending tasks are dropped in bulk by
   * handler.removeCallbacksAndMessages in onDestroyView.
   */
  @Nullable private Runnable hideUiRunnable;
  private boolean welcomeEnabled;
  /**
   * Shared with child pages through getVideoStateHelper; filled by VideoStateFetcherTask in
   * onCreate and onStart and saved in onStop.
   */
  private final VideoStateHelper videoStateHelper = new VideoStateHelper();
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Reads each page's tag as a weak reference to its item fragment; pages with no tag, or whose
   * fragment has been collected, are left unchanged.
   */
  private final ViewPager.PageTransformer pageTransformer = (page, position) -> {
    @SuppressWarnings("unchecked")
    WeakReference<NewstreamItemFragment> itemFragmentWeakReference = (WeakReference<NewstreamItemFragment>) page.getTag();
    if (itemFragmentWeakReference != null) {
      NewstreamItemFragment newstreamItemFragment = itemFragmentWeakReference.get();
      if (newstreamItemFragment != null) {
        ViewPager parent = (ViewPager) page.getParent();
        // Shifts position by the pager's right padding as a fraction of page width, e.g. padding
        // 100 and width 1000 turn position 0.5 into 0.4, so the alpha follows the visible peeking
        // layout.
        newstreamItemFragment.setAlphaFromPosition(page, position - ((float) parent.getPaddingRight() / page.getWidth()));
      }
    }
  };

  private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      final NewstreamAdProvider adProvider = getAdProvider();
      if (adProvider != null) {
        final List<NewstreamAd> ads = adProvider.getAds();
        int offset = 0;
        for (NewstreamAd ad : ads) {
          if (position == ad.position + offset && ad instanceof NewstreamNoAd) {
            ad.recordImpression(); // Record this as an impression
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

  public static Intent createIntent(Context context,
      ArrayList<NewstreamItem> items,
      NewstreamMeta newstreamMeta,
      String newstreamId,
      boolean welcomeEnabled) {
    Intent i = new Intent(context, TopLevelActivity.class);
    i.putExtra(EXTRA_MIME_TYPE, "bbc.mobile.news.newstream");
    i.putExtra(EXTRA_PAYLOAD, items);
    i.putExtra(EXTRA_WELCOME_ENABLED, welcomeEnabled);
    i.putExtra(EXTRA_META, newstreamMeta);
    i.putExtra(EXTRA_ID, newstreamId);
    return i;
  }

  /**
   * A missing welcome flag defaults to false, so an Intent without it never shows the welcome
   * overlay.
   */
  public static NewstreamFragment newInstanceFromIntent(Intent intent) {
    @SuppressWarnings("unchecked")
    final ArrayList<NewstreamItem> items = (ArrayList<NewstreamItem>) intent.getSerializableExtra(EXTRA_PAYLOAD);
    final NewstreamMeta newstreamMeta = (NewstreamMeta) intent.getSerializableExtra(EXTRA_META);
    final boolean welcomeEnabled = intent.getBooleanExtra(EXTRA_WELCOME_ENABLED, false);
    final String newstreamId = intent.getStringExtra(EXTRA_ID);
    return newInstance(items, newstreamMeta, newstreamId, welcomeEnabled);
  }

  public static NewstreamFragment newInstance(ArrayList<NewstreamItem> items, NewstreamMeta newstreamMeta, String newstreamId, boolean welcomeEnabled) {
    // Resets the shared ad provider before each new stream, so onCreate sees hasLoaded from a
    // fresh state rather than ads from an earlier stream.
    final NewstreamAdProvider adProvider = AdvertManager.get().getNewstreamAdProvider();
    if (adProvider != null) {
      adProvider.reset();
    }
    Bundle args = new Bundle();
    args.putSerializable(EXTRA_PAYLOAD, items);
    args.putSerializable(EXTRA_META, newstreamMeta);
    args.putBoolean(EXTRA_WELCOME_ENABLED, welcomeEnabled);
    args.putString(EXTRA_ID, newstreamId);
    NewstreamFragment fragment = new NewstreamFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Bundle arguments = getArguments();
    final String newstreamId = getArguments().getString(NewstreamFragment.EXTRA_ID);

    final boolean welcomeEnabled = getArguments().getBoolean(NewstreamFragment.EXTRA_WELCOME_ENABLED);

    // The welcome flag comes from the arguments only on first creation; after a restore the field
    // stays false, so the overlay is not shown again.
    if (savedInstanceState == null) {
      this.welcomeEnabled = welcomeEnabled;
    }
    // Saved state takes precedence over the arguments, because onSaveInstanceState stores the
    // current list under the payload key.
    items = getItems(savedInstanceState);
    final NewstreamMeta newstreamMeta = (NewstreamMeta) arguments.getSerializable(EXTRA_META);
    pagerAdapter = new NewstreamItemFragmentPagerAdapter(getChildFragmentManager(), items, newstreamMeta, newstreamId);
    new VideoStateFetcherTask(videoStateHelper, items).submitSelf();

    final NewstreamAdProvider adProvider = AdvertManager.get().getNewstreamAdProvider();

    // Ads already loaded are inserted right away; otherwise they load asynchronously, are inserted
    // on success and are only logged on failure, leaving the stream without ads.
    if (adProvider != null) {
      if (adProvider.hasLoaded()) {
        setAds(adProvider.getAds());
      } else {
        adProvider.loadAds(getContext(),
            AdvertManager.get().getAdvertConfiguration(),
            AppConfig.getNewstream(newstreamId),
            items)
            .a(AndroidSchedulers.a())
            .b(Schedulers.io())
            .a(o -> setAds((List<NewstreamAd>) o),
                e -> BBCLog.d(TAG, "NS Ad load failed.: " + e.getMessage()));
      }
    }
  }

  private void setAds(final List<NewstreamAd> ads) {
    pagerAdapter.insertAds(ads);
  }

  @SuppressWarnings("unchecked")
  private ArrayList<NewstreamItem> getItems(Bundle savedInstanceState) {
    ArrayList<NewstreamItem> items;
    if (savedInstanceState == null) {
      items = (ArrayList<NewstreamItem>) getArguments().getSerializable(EXTRA_PAYLOAD);
    } else {
      items = (ArrayList<NewstreamItem>) savedInstanceState.getSerializable(EXTRA_PAYLOAD);
    }
    return items;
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

    // The flag is cleared before use so that building the view again in this instance does not add
    // a second overlay; items.get(0) needs a non-empty list.
    if (welcomeEnabled) {
      welcomeEnabled = false;
      NewstreamMeta newstreamMeta = (NewstreamMeta) getArguments().getSerializable(NewstreamFragment.EXTRA_META);
      Fragment welcomeFragment = WelcomeFragment.newInstance(items.get(0), newstreamMeta, items.size());
      // The "welcome_fragment" tag is what onBackPressed, removeWelcomeFragment and
      // cancelWelcomeAnimation use to find this overlay.
      getChildFragmentManager().a()
          .a(R.id.newstream_overlay_container, welcomeFragment, "welcome_fragment")
          .b();
    } else {
      // Portrait is locked here only when there is no welcome overlay.
      lockPortrait();
    }

    viewPager.setAdapter(pagerAdapter);
    viewPager.setPageTransformer(false, pageTransformer);
    viewPager.addOnPageChangeListener(pageChangeListener);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
      // Starts with the status bar hidden; when the bars reappear, onSystemUiVisibilityChange
      // schedules hiding them again.
      setSystemUiVisible(false);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Fetches video state again on each start, so states saved by onStop are picked up when the
    // user returns.
    new VideoStateFetcherTask(videoStateHelper, items).submitSelf();
  }

  public void lockPortrait() {
    // The orientation is requested only when it differs from portrait, which avoids a redundant
    // request.
    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void setSystemUiVisible(boolean visible) {
    if (getActivity() != null) {
      // The two layout flags are always set so content stays laid out behind the bars and does not
      // jump when the fullscreen flag toggles.
      getActivity().getWindow().getDecorView().setSystemUiVisibility(
          (visible ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN) |
              View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
  }

  @Override
  public void onStop() {
    // Pending listeners are cleared before the video histories are handed to the saver task.
    videoStateHelper.clearPendingListeners();
    new VideoStateSaverTask(videoStateHelper.getVideoHistories()).submitSelf();

    if (!getActivity().isChangingConfigurations()) { // Avoid survey pop up on rotate device
      new SurveyLauncher(getContext()).setId("newstream_launch")
          .setTitle(getString(R.string.survey_hint_title))
          .setMessage(getString(R.string.survey_hint_sentence_one))
          .setType(SurveyModel.Type.SURVEY_TYPE_NOTIFICATION)
          .setUrl("https://www.surveymonkey.co.uk/r/CNPXJ9P")
          .show();
    }

    super.onStop();
  }

  @Override
  public void onDestroyView() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
      // Drops any scheduled hide task so it cannot re-hide the bars after this view is gone; the
      // bars are then shown again.
      handler.removeCallbacksAndMessages(null);
      setSystemUiVisible(true);
    }

    // Orientation is unlocked only on a real exit; during a configuration change the lock is kept
    // for the recreated fragment.
    if (!getActivity().isChangingConfigurations()) {
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
    viewPager.removeOnPageChangeListener(pageChangeListener);
    super.onDestroyView();
  }

  public void scrollToNext(boolean smoothScroll) {
    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, smoothScroll);
  }

  @Override
  public boolean onBackPressed() {
    boolean consumed = false;
    WelcomeFragment welcomeFragment = (WelcomeFragment) getChildFragmentManager().findFragmentByTag("welcome_fragment");
    if (welcomeFragment != null && welcomeFragment.getAnalyticsDelegate() != null) {
      closeWithAnalytics(welcomeFragment.getAnalyticsDelegate().getLabels());
    } else {
      NewstreamItemFragment fragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
      if (fragment != null && fragment.onBackPressed()) {
        consumed = true;
      }
      if (!consumed && fragment != null && fragment.getAnalytics() != null) {
        closeWithAnalytics(fragment.getAnalytics()
            .getLabels());
      }
    }
    return consumed;
  }

  /**
   * Adds "close_type" to the caller's label map in place, and sends the event only when the
   * current page fragment is cached; ads are reset in either case.
   */
  private void closeWithAnalytics(HashMap<String, String> labels) {
    NewstreamItemFragment fragment = pagerAdapter.getCachedFragment(viewPager.getCurrentItem());
    if (fragment != null) {
      labels.put("close_type", "from-back-button");
      CommonManager.get()
          .getAnalyticsManager()
          .sendClickAction("close-ten-to-watch", labels);
    }
    resetAds();
  }

  public void removeWelcomeFragment() {
    // Looks up the overlay by the same tag used when it was added in onViewCreated.
    Fragment fragment = getChildFragmentManager().findFragmentByTag("welcome_fragment");
    getChildFragmentManager().a()
        .a(fragment)
        .b();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Persists the item list read back by getItems on restore.
    outState.putSerializable(EXTRA_PAYLOAD, items);
    getChildFragmentManager().putFragment(outState, "mContent", this);
    // The welcome entrance animation is cancelled before state is saved.
    cancelWelcomeAnimation();
    super.onSaveInstanceState(outState);
  }

  private void cancelWelcomeAnimation() {
    final WelcomeFragment welcomeFragment = (WelcomeFragment) getChildFragmentManager().findFragmentByTag("welcome_fragment");
    if (welcomeFragment != null) {
      AnimatorSet welcomeAnimatorSet = welcomeFragment.getEntranceAnimator();
      if (welcomeAnimatorSet != null) {
        welcomeAnimatorSet.cancel();
      }
    }
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    // Acts only when the fullscreen flag is clear, meaning the bars became visible; hiding is then
    // rescheduled 5000 ms later on the main looper.
    if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
      hideUiRunnable = this::hideSystemUi;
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

  /**
   * Clears the shared provider's state; it is called on close and before a new stream is created.
   */
  public void resetAds() {
    final NewstreamAdProvider adProvider = AdvertManager.get().getNewstreamAdProvider();
    if (adProvider != null) {
      adProvider.reset();
    }
  }

  /**
   * Returns the app-wide provider each time rather than a cached copy, so it may be null when
   * adverts are unavailable.
   */
  public NewstreamAdProvider getAdProvider() {
    return AdvertManager.get().getNewstreamAdProvider();
  }
}
