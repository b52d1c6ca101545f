/*
 * Fragment that shows one related story as a tappable card with a headline, a relative update time
 * and an image sized to its laid-out width. newInstance packs the story, the newstream metadata
 * and an optional map of analytics labels into arguments. onCreate unpacks them by the same keys,
 * so they survive recreation. Dependencies are injected in onAttach, before onCreate and
 * onViewCreated use them. A tap opens the story in ItemActivity and sends a click analytics event,
 * whose labels are first adjusted for this story.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.onwardjourney;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.ItemActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.common.net.ImageRequest;
import bbc.mobile.news.v3.fragments.FragmentInjectorDelegate;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.item.newstream.RelatedStoryItem;
import bbc.mobile.news.v3.ui.ListenableFragment;

import java.util.HashMap;

import javax.inject.Inject;

public class OnwardJourneyFragment extends ListenableFragment {

    /**
     * Optional; when newInstance got null, the click event is sent with null labels.
     */
    HashMap<String, String> analyticsLabels;
    @Inject
    ImageIdTransformer imageIdTransformer;
    @Inject
    ImageManager imageManager;
    private RelatedStoryItem relatedItem;
    private NewstreamMeta newstreamMeta;

    private final FragmentInjectorDelegate injectorDelegate = new FragmentInjectorDelegate() {
        @Override
        public void inject(ApplicationInjector injector) {
            injector.injectOnwardJourneyFragment(OnwardJourneyFragment.this);
        }
    };

    /**
     * The argument keys here must match those read in onCreate. The labels map goes in as
     * Serializable, the other two values as Parcelable.
     */
    public static OnwardJourneyFragment newInstance(@NonNull NewstreamMeta meta,
                                                    @NonNull RelatedStoryItem relatedItem,
                                                    HashMap<String, String> analyticsLabels) {
        OnwardJourneyFragment fragment = new OnwardJourneyFragment();
        Bundle args = new Bundle();
        args.putParcelable("related_item", relatedItem);
        args.putSerializable("analytics_labels", analyticsLabels);
        args.putParcelable("newstream_meta", meta);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting here sets the @Inject fields before any view code asks for the image manager.
        injectorDelegate.inject(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        relatedItem = arguments.getParcelable("related_item");
        // Unchecked cast; the value is whatever map newInstance stored, or null.
        analyticsLabels = (HashMap<String, String>) arguments.getSerializable("analytics_labels");
        newstreamMeta = arguments.getParcelable("newstream_meta");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_onward_journey, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout mOnwardJourneyItem = (FrameLayout) view.findViewById(R.id.onward_journey_item);
        ImageView mOnwardJourneyImage = (ImageView) view.findViewById(R.id.onward_journey_item_image);
        TextView mOnwardJourneyHeadline = (TextView) view.findViewById(R.id.onward_journey_item_headline);
        TextView mLastUpdatedText = (TextView) view.findViewById(R.id.item_layout_last_updated);

        mOnwardJourneyItem.setOnClickListener(v -> onItemClicked(v));

        mOnwardJourneyHeadline.setText(relatedItem.getHeadline());
        mLastUpdatedText.setText(relatedItem.getRelativeTime(getContext()));

        // the image is requested once its laid out width is known
        mOnwardJourneyImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int l, int t, int r, int b, int oL, int oT, int oR, int oB) {
                // The listener removes itself on the first layout, so the image is requested only
                // once, with r - l as the width. For example, a view laid out from 16 to 336
                // requests width 320.
                mOnwardJourneyImage.removeOnLayoutChangeListener(this);
                ImageRequest.with(imageManager).load(relatedItem.getImageId(), r - l).into(mOnwardJourneyImage);
            }
        });
    }

    void onItemClicked(View v) {
        // Opens the related story by id first, then reports the click with the labels from
        // onVideoStarting.
        startActivity(ItemActivity.createIntentForId(relatedItem.getId()));
        CommonManager.get().getAnalyticsManager().sendClickAction("ten-to-watch-related-story-link", onVideoStarting());
    }

    /**
     * Edits the stored map in place: it removes the b_ap_st_pl entry and sets name and app_context
     * from the related item and the newstream meta, so repeated clicks reuse the same edited map.
     * Returns null unchanged when no labels were given.
     */
    private HashMap<String, String> onVideoStarting() {
        if (analyticsLabels != null) {
            analyticsLabels.remove("b_ap_st_pl");
            analyticsLabels.put("name", relatedItem.getIStatsCounter());
            analyticsLabels.put("app_context", newstreamMeta.getNewstreamId());
        }
        return analyticsLabels;
    }

}
