/*
 * Shows a welcome item inside a parent NewstreamFragment, using the first news item's image as the
 * background and a relative "Updated" label built from the metadata. The first draw after each
 * start runs the exit animation from WelcomeAnimatorFactory and sends a page view. When that
 * animation finishes without being cancelled, the parent is asked to remove this fragment. Setup
 * follows the lifecycle in order: onAttach injects imageManager, onCreate reads the arguments and
 * builds the analytics delegate, and onCreateView binds the views. onStop and onDestroyView cancel
 * a running animation, so the removal is skipped.
 */
package bbc.mobile.news.v3.ui.newstream.items.welcome;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.fragments.FragmentInjectorDelegate;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.managers.FlavoredManagers;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamFragment;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.view.CircleWrapLayout;
import bbc.mobile.news.v3.ui.view.MaskLayout;
import bbc.mobile.news.v3.util.BaseNewsDateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import javax.inject.Inject;

public class WelcomeFragment extends ListenableFragment implements NewstreamAnalyticsProvider {
    private NewstreamAnalyticsDelegate analyticsDelegate;

    /**
     * Runs from onAttach, so imageManager is set before any view callback uses it.
     */
    private final FragmentInjectorDelegate injectorDelegate = new FragmentInjectorDelegate() {
        @Override
        public void inject(ApplicationInjector injector) {
            injector.injectWelcomeFragment(WelcomeFragment.this);
        }
    };

    private NewstreamItem firstItem;
    private NewstreamMeta meta;

    private AnimatorSet animatorSet;

    /**
     * The bundle keys written here must match the ones onCreate reads back.
     */
    public static WelcomeFragment newInstance(NewstreamItem firstItem, NewstreamMeta meta, int totalNumberOfArticles) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("first_newstream_item", firstItem);
        arguments.putParcelable("newstream_meta", meta);
        arguments.putInt("total_items", totalNumberOfArticles);
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Inject
    ImageManager imageManager;

    @BindView(R.id.item_background)
    ImageView mBackgroundView;
    @BindView(R.id.last_updated_date)
    TextView mLastUpdatedDate;
    @BindView(R.id.welcome_circle)
    CircleWrapLayout mCircleWrapperLayout;
    @BindView(R.id.welcome_exit_dash)
    ImageView mExitDashView;
    @BindView(R.id.content_mask_layout)
    MaskLayout mContentMaskLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectorDelegate.inject(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        // Assumes the arguments were set by newInstance, because getArguments() is dereferenced
        // without a null check.
        firstItem = args.getParcelable("first_newstream_item");
        meta = args.getParcelable("newstream_meta");
        int totalNumberOfArticles = args.getInt("total_items");

        // The anonymous delegate reads the meta field each time it is called rather than copying
        // it.
        analyticsDelegate = new NewstreamAnalyticsDelegate(meta, 0, totalNumberOfArticles, "welcome-screen") {
            @Override
            public void decorateImpressionLabels(HashMap<String, String> clickLabels) {
                // No impression labels to add
            }

            @Override
            public void addClickLabels(HashMap<String, String> clickLabels) {
                clickLabels.put("page_type", "app-generated");
                // The advertising flag is sent as "1" or "0".
                clickLabels.put("b_ap_ad_enabled", meta.isAdvertisingAllowed() ? "1" : "0");
            }

            @Override
            public String getAnalyticsName() {
                return meta.getCounterName();
            }
        };
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.newstream_welcome_fragment, container, false);
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Posting delays the load until after layout, so mBackgroundView.getWidth() gives the
        // measured width instead of 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                loadBackgroundImage();
            }
        });

        // If no date utility is registered, the lookup returns null and the label keeps its text
        // from the layout.
        BaseNewsDateUtils sDateUtils = (BaseNewsDateUtils) FlavoredManagers.lookup(BaseNewsDateUtils.class);

        if (sDateUtils != null) {
            String formattedDate = sDateUtils.formatRelativeUnits(getContext(), true, System.currentTimeMillis(), meta.getLastUpdated());
            // The relative date is lowercased so that it reads as part of the "Updated ..."
            // sentence.
            mLastUpdatedDate.setText(String.format("Updated %s", formattedDate.toLowerCase()));
        }

        // The cast requires this fragment to be nested in a NewstreamFragment; any other parent
        // throws ClassCastException.
        NewstreamFragment parent = (NewstreamFragment) getParentFragment();
        parent.lockPortrait();
    }

    /**
     * The image is requested at the view's current width and then centre-cropped to fit it.
     */
    void loadBackgroundImage() {
        ImageRequest.with(imageManager)
                .centerCrop()
                .fit()
                .load(firstItem.getImageId(), mBackgroundView.getWidth())
                .into(mBackgroundView);
    }

    @Nullable
    @Override
    public NewstreamItemAnalytics getItemAnalytics() {
        return analyticsDelegate;
    }

    private void startEntryAnimation() {
        // Each call builds a new set and replaces the field, so getAnimatorSet returns the most
        // recent run.
        animatorSet = WelcomeAnimatorFactory.buildAnimatorSet(mCircleWrapperLayout, mExitDashView, mContentMaskLayout);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // AnimatorSet calls onAnimationEnd after onAnimationCancel, so this flag keeps a
            // cancel from onStop or onDestroyView from removing the fragment.
            boolean cancelled = false;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    NewstreamFragment parent = (NewstreamFragment) getParentFragment();
                    parent.removeWelcomeFragment();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }
        });
        // This delay is added before the children's own delays, so the mask starts 1000 ms after
        // start() and the run ends at about 1200 ms.
        animatorSet.setStartDelay(500);

        animatorSet.start();
    }

    /**
     * Returns null until the first pre-draw after onStart has started an animation.
     */
    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on each start, so every return to the started state replays the animation and
        // sends another page view.
        mBackgroundView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it fire once per registration, even though
                // pre-draw is called before every frame.
                mBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);

                startEntryAnimation();

                if (analyticsDelegate != null) {
                    CommonManager.get().getAnalyticsManager().sendPageView(analyticsDelegate.getAnalyticsName(), analyticsDelegate.getClickLabels());
                }

                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    @Override
    public void onStop() {
        // isStarted is also true during the start delay, so a pending animation is cancelled as
        // well.
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancels before the superclass call, while the animated views are still attached.
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
        }
        super.onDestroyView();
    }
}
