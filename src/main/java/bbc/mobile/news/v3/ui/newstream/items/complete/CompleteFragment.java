/*
 * Shows the completion screen at the end of a newstream: a background image from the last item, a
 * capped "x of total" label, the parent's progress bar set to full, and an animated GL texture.
 * The item, state and meta travel in the arguments bundle filled by newInstance and are read back
 * in onCreate. onAttach injects imageManager before the view exists. The texture's rendering
 * follows the user-visible hint, both when the view is created and on later hint changes, and
 * follows the fragment's resume and pause. As a page transformer the fragment also slides the
 * shared progress bar while the pager scrolls, and it reports analytics through a delegate built
 * in onCreate.
 */
package bbc.mobile.news.v3.ui.newstream.items.complete;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.fragments.FragmentInjectorDelegate;
import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.graphics.AtlasMeta;
import bbc.mobile.news.v3.ui.newstream.items.ContentQuery;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsDelegate;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamAnalyticsProvider;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemAnalytics;
import bbc.mobile.news.v3.ui.newstream.items.NewstreamItemFragment;
import bbc.mobile.news.v3.ui.newstream.items.story.NewstreamProgressBar;
import bbc.mobile.news.v3.ui.opengl.GLAnimationRenderer;
import bbc.mobile.news.v3.ui.opengl.TransparentGLTextureView;

import java.util.HashMap;

import javax.inject.Inject;

public class CompleteFragment extends ListenableFragment implements ViewPager.PageTransformer, ContentQuery, NewstreamAnalyticsProvider {

    private static final String TAG = CompleteFragment.class.getSimpleName();

    /**
     * Null until onViewCreated runs; setUserVisibleHint checks for that before using it.
     */
    private TransparentGLTextureView pipsTexture;
    private ImageView backgroundImage;
    private NewstreamProgressBar progressBar;

    /**
     * Set by CompleteFragment_MembersInjector during onAttach and used by loadBackground.
     */
    @Inject
    ImageManager imageManager;

    private NewstreamItem item;
    private ItemState state;
    private NewstreamMeta meta;
    private NewstreamAnalyticsDelegate analyticsDelegate;

    /**
     * Routes injection to the application injector's method for this fragment type; onAttach calls
     * it with the context.
     */
    private final FragmentInjectorDelegate injectorDelegate = new FragmentInjectorDelegate() {
        @Override
        public void inject(ApplicationInjector applicationInjector) {
            applicationInjector.injectCompleteFragment(CompleteFragment.this);
        }
    };

    /**
     * These keys must match the ones onCreate reads, so the fragment must be built here for
     * onCreate to find its data.
     */
    public static CompleteFragment newInstance(
        final NewstreamItem item,
        final ItemState state,
        final NewstreamMeta meta) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("last_newstream_item", item);
        arguments.putParcelable("item_state", state);
        arguments.putParcelable("newstream_meta", meta);

        CompleteFragment fragment = new CompleteFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectorDelegate.inject(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        item = arguments.getParcelable("last_newstream_item");
        state = arguments.getParcelable("item_state");
        meta = arguments.getParcelable("newstream_meta");

        // Analytics for this page are labelled "completion-screen" with the stream id and state.
        // Impressions add no labels. Clicks add the page type and whether advertising is allowed,
        // as "1" or "0".
        analyticsDelegate = new NewstreamAnalyticsDelegate(
                meta.getNewstreamId(), state, "completion-screen") {
            @Override public void decorateImpressionLabels(HashMap<String, String> data) {}

            @Override public void addClickLabels(HashMap<String, String> labels) {
                labels.put("page_type", "app-generated");
                labels.put("b_ap_ad_enabled", meta.isAdvertisingAllowed() ? "1" : "0");
            }

            @Override
            public String getAnalyticsName() {
                return meta.getCounterName();
            }
        };
    }

    @Override
    @NonNull
    public View onCreateView(
        LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.newstream_complete_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backgroundImage = (ImageView) view.findViewById(R.id.item_background);
        pipsTexture = (TransparentGLTextureView) view.findViewById(R.id.pips_texture);
        // The progress bar belongs to the parent, so this fragment has to be nested inside a
        // NewstreamItemFragment or the cast fails.
        progressBar = getNewstreamFragment().getProgressBar();
        TextView globeText = (TextView) view.findViewById(R.id.complete_globe_text);

        // Posting defers the load until after layout, so backgroundImage.getWidth() holds the real
        // width used to size the image request.
        backgroundImage.post(new Runnable() {
            @Override
            public void run() {
                loadBackground();

            }
        });

        String text = String.valueOf(getText(R.string.newstream_x_of_x));
        // The first number is capped at 10. For example, a total of 25 gives (10, 25) and a total
        // of 7 gives (7, 7).
        text = String.format(text, Math.min(10, state.getTotal()), state.getTotal());
        globeText.setText(text);

        // Progress 1 is above the 0.25 threshold in NewstreamProgressBar, so its circle marker is
        // drawn filled.
        progressBar.setColorResource(R.color.index_red);
        progressBar.setProgress(1f);

        initRenderer();

        // The hint may have been set before the view existed, when setUserVisibleHint returned
        // early, so it is applied here.
        if (getUserVisibleHint()) {
            pipsTexture.resumeRendering();
        } else {
            pipsTexture.pauseRendering();
        }
    }

    @SuppressWarnings("WeakerAccess")
    void loadBackground() {
        // Centre-crops the item's image, requested at the view's measured width, into the
        // background.
        ImageRequest.with(imageManager)
            .centerCrop()
            .fit()
            .load(item.getImageId(), backgroundImage.getWidth())
            .into(backgroundImage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the texture view so its renderer starts and stops
        // along with the fragment.
        pipsTexture.onResume();
    }

    @Override
    public void onPause() {
        pipsTexture.onPause();
        super.onPause();
    }

    private void initRenderer() {
        AtlasMeta suitableAtlas = AtlasMeta.forDensity(getContext());
        // The sprite atlas is chosen for the screen density of the current context.
        GLAnimationRenderer renderer = new GLAnimationRenderer(suitableAtlas);
        pipsTexture.setTransparentRenderer(renderer);
    }

    @Nullable
    @Override
    public NewstreamItemAnalytics getItemAnalytics() {
        return analyticsDelegate;
    }

    @Override
    public void transformPage(View v, float position) {
        if (position < 0) {
            progressBar.setTranslationX(v.getWidth() * (1 + position));
        } else if (position >= 0) {
            progressBar.setTranslationX(v.getWidth() * position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Can be called before onViewCreated has found the texture view, in which case only the
        // hint is stored.
        if (pipsTexture == null) {
            return;
        }

        if (isVisibleToUser) {
            pipsTexture.resumeRendering();
        } else {
            pipsTexture.pauseRendering();
        }
    }

    public NewstreamItemFragment getNewstreamFragment() {
        return (NewstreamItemFragment) getParentFragment();
    }

    @Override
    public boolean matchesItem(NewstreamItem stream) {
        return item == stream;
    }

    @Override
    public boolean matchesAd(NewstreamAd ad) {
        // The completion screen never holds an ad.
        return false;
    }
}
