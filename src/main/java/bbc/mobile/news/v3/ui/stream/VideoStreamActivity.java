/*
 * Shows a vertical feed of videos passed in through the start intent, plays the cell nearest the
 * centre and dims the rest. createIntent stores the items under "assets" and the title under
 * "parent", and onCreate reads both back, fills the adapter and wires a scroll listener. While
 * scrolling, only the alphas are refreshed. When scrolling stops, the centre video is played and
 * the alphas are refreshed again. The same pair runs once after the first layout through a posted
 * call. The activity is also the VariantManagerProvider that each cell's state helper asks for the
 * experiment manager.
 */
package bbc.mobile.news.v3.ui.stream;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.ActivityInjectorDelegate;
import bbc.mobile.news.v3.app.ApplicationInjector;
import bbc.mobile.news.v3.app.BaseActivity;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.media.SMPMediaPlayerContainer;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideoStreamActivity extends BaseActivity implements VariantManagerProvider {
    /**
     * Fills variantTestingManager through the application injector; onCreate triggers this by
     * calling inject().
     */
    private final ActivityInjectorDelegate injectorDelegate = new ActivityInjectorDelegate(this) {
        @Override
        public void onInjectorReady(ApplicationInjector applicationInjector) {
            applicationInjector.injectVideoStreamActivity(VideoStreamActivity.this);
        }
    };
    private VideoFeedLayoutManager layoutManager;
    private VideoStreamAdapter adapter;
    @Inject
    VariantTestingManager variantTestingManager;
    private RecyclerView recyclerView;
    private Toolbar toolbar;

    public static void start(Context context, List<ItemContent> assets, String parentTitle) {
        context.startActivity(createIntent(context, assets, parentTitle));
    }

    public static Intent createIntent(Context context, List<ItemContent> assets, String parentTitle) {
        Intent intent = new Intent(context, VideoStreamActivity.class);
        // The list is copied into an ArrayList so the extra is Serializable whatever List type the
        // caller passed. onCreate casts it back from getSerializableExtra.
        intent.putExtra("assets", new ArrayList<ItemContent>(assets));
        intent.putExtra("parent", parentTitle);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before variantTestingManager.start() a few lines below, which needs the
        // injected field.
        injectorDelegate.inject();
        setContentView(R.layout.video_stream_activity);

        // On API 21 and later, content is laid out behind the system bars; older versions keep the
        // default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        variantTestingManager.start();

        // Unchecked cast of the list that createIntent stored, so the activity expects to be
        // started through createIntent or start.
        List<ItemContent> items = (List<ItemContent>) getIntent().getSerializableExtra("assets");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        layoutManager = new VideoFeedLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets this activity for inflating, sharing and as the provider for each
        // cell's state helper. It also gets the RecyclerView, which it scrolls when a video ends.
        adapter = new VideoStreamAdapter(this, recyclerView);
        adapter.getItems().addAll(items);
        recyclerView.setAdapter(adapter);
        final float verticalMargin = getResources().getDimension(R.dimen.standard_vertical_margin);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration((int) verticalMargin));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playing waits for the idle state, so cells that only pass the centre during a
                // fling are not started.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playCenterVideo();
                    updateItemAlphas();
                }
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step, so the highlight follows the centre while the list
                // moves; each call starts new 400 ms fades.
                updateItemAlphas();
            }
        });

        setupToolbar();
        postInitialUpdate();
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(this);
        arrowDrawable.setProgress(1); // Back arrow, not drawer
        toolbar.setNavigationIcon(arrowDrawable);
        toolbar.setTitle(getIntent().getStringExtra("parent"));
        // Counted after the adapter was filled in onCreate, so it shows the number of videos
        // passed in, for example "12 items".
        toolbar.setSubtitle(adapter.getItemCount() + " items");
    }

    void onBackClicked(View view) {
        finish();
    }

    private void postInitialUpdate() {
        // Posted so it runs after the RecyclerView has laid out its first children and the layout
        // manager can report visible positions.
        recyclerView.post(this::refreshCenterItem);
    }

    void refreshCenterItem() {
        updateItemAlphas();
        playCenterVideo();
    }

    /**
     * Every visible cell with a bound holder fades over 400 ms: the cell chosen by
     * findCenterItemPosition goes to full opacity and the rest to 0.4. For example, with first 3,
     * last 6 and centre 5, positions 3, 4 and 6 go to 0.4 and position 5 to 1.
     */
    private void updateItemAlphas() {
        final int currentCenter = layoutManager.findCenterItemPosition();
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        for (int position = firstVisibleItemPosition; position <= lastVisibleItemPosition; position++) {
            VideoStreamAdapter.VideoHolder holder = (VideoStreamAdapter.VideoHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.animate()
                        .alpha(position == currentCenter ? 1f : 0.4f)
                        .setDuration(400)
                        .start();
            }
        }
    }

    /**
     * Starts the centre cell's player unless its state helper reports playing or loading. Nothing
     * happens when no holder is bound at that position or getPlayerContainer returns null.
     */
    private void playCenterVideo() {
        final int currentCenter = layoutManager.findCenterItemPosition();
        VideoStreamAdapter.VideoHolder holder = (VideoStreamAdapter.VideoHolder) recyclerView.findViewHolderForAdapterPosition(currentCenter);
        if (holder != null && !holder.stateHelper.isPlaying()) {
            SMPMediaPlayerContainer container = holder.getPlayerContainer();
            if (container != null) {
                container.play();
            }
        }
    }

    @Override public VariantTestingManager getVariantTestingManager() {
        return variantTestingManager;
    }
}
