/*
 * Shows one related story as a tappable card. newInstance packs the story item, the analytics
 * labels and an id into the argument bundle, and onCreate unpacks them into fields. onViewCreated
 * fills in the headline and the label, then loads an image once the image view has its real width.
 * A tap shows a toolbar overlay and opens the story's URL. It then sends a click event whose
 * labels are edited in place on the stored map.
 */
package bbc.mobile.news.v3.ui.newstream.story;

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
import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.net.ImageManager;
import bbc.mobile.news.v3.ui.ListenableFragment;
import bbc.mobile.news.v3.ui.newstream.NewstreamToolbarOverlay;
import bbc.mobile.news.v3.ui.newstream.RelatedStoryItem;

import java.util.HashMap;

public class OnwardJourneyFragment extends ListenableFragment {

    private static final String TAG = OnwardJourneyFragment.class.getSimpleName();

    private ImageView imageView;

    @NonNull
    private RelatedStoryItem relatedStoryItem;
    /**
     * This map is shared with the toolbar overlay and edited in place by buildAnalyticsLabels on
     * every click.
     */
    HashMap<String, String> analyticsLabels;
    private String newstreamId;

    public static OnwardJourneyFragment newInstance(@NonNull RelatedStoryItem relatedStoryItem,
                                                    HashMap<String, String> labels, String id) {

        OnwardJourneyFragment onwardJourneyFragment = new OnwardJourneyFragment();

        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreate.
        args.putSerializable("related_item", relatedStoryItem);
        args.putSerializable("analytics_labels", labels);
        args.putString("newstream_id", id);

        // Storing the data as arguments lets the framework rebuild the fragment with the same
        // values after recreation.
        onwardJourneyFragment.setArguments(args);
        return onwardJourneyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        relatedStoryItem = (RelatedStoryItem) bundle.getSerializable("related_item");
        // This cast is unchecked; the bundle holds whatever map newInstance was given, which may
        // be null.
        analyticsLabels = (HashMap<String, String>) bundle.getSerializable("analytics_labels");
        newstreamId = bundle.getString("newstream_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_onward_journey, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout onwardJourneyItem = (FrameLayout) view.findViewById(R.id.onward_journey_item);
        imageView = (ImageView) view.findViewById(R.id.onward_journey_item_image);
        TextView onwardJourneyHeadline = (TextView) view.findViewById(R.id.onward_journey_item_headline);
        TextView lastUpdated = (TextView) view.findViewById(R.id.item_layout_last_updated);

        onwardJourneyItem.setOnClickListener(this::onRelatedStoryClick);

        onwardJourneyHeadline.setText(relatedStoryItem.getTitle());
        lastUpdated.setText(relatedStoryItem.getLabel(getContext()));

        // Wait for the first layout so the image is loaded for the actual width
        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener first means the image is requested once, not on every
                // later layout pass.
                imageView.removeOnLayoutChangeListener(this);
                // The image URL is chosen for the laid-out width. For example, left 0 and right
                // 720 request an image for 720 px.
                String imageUrl = relatedStoryItem.getImageUrl(right - left);
                ImageManager.getPicasso().load(imageUrl).into(imageView);
            }
        });
    }

    void onRelatedStoryClick(View v) {
        // This assumes the host activity is a TopLevelActivity; any other host fails this cast.
        TopLevelActivity activity = ((TopLevelActivity)getActivity());
        activity.getToolbarOverlayController().showOverlay(new NewstreamToolbarOverlay(analyticsLabels));
        startActivity(Navigation.createIntent(relatedStoryItem.getUrl()));

        CommonManager.get().getAnalyticsManager().sendClickAction("ten-to-watch-related-story-link",
                buildAnalyticsLabels());
    }

    private HashMap<String, String> buildAnalyticsLabels() {
        // With a null map, nothing is edited and null is returned.
        if (analyticsLabels != null) {
            // Repeated clicks remove the same key again and overwrite name and app_context, so the
            // map does not grow.
            analyticsLabels.remove("b_ap_st_pl");
            analyticsLabels.put("name", relatedStoryItem.getId());
            analyticsLabels.put("app_context", newstreamId);
        }

        return analyticsLabels;
    }

}
