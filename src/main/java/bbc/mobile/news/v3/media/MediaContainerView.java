/*
 * Builds a frame that stacks a media player under an inflated caption, picking the player
 * implementation from a shared preference or a styled XML attribute. Each constructor funnels into
 * initView, which reads the selector mode, creates the player, inflates the layout, places the
 * player view into the layout's container, then pushes any ad unit, asset id and asset type into
 * the player. Callers reach the pieces through the MediaContainer getters, and getView returns the
 * frame itself.
 */
package bbc.mobile.news.v3.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A container that has the media player and a caption, used to overlay the caption
 * on the video.
 */
public class MediaContainerView extends FrameLayout implements MediaContainer{

    /**
     * Source-only int annotation limiting the mediaPlayerSelector values to the three constants
     * below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SMP_AND_EXOO, ALL_SMP, FAKE})
    public @interface PlayerSelector {}
    /**
     * Value stored in the styled attribute; createPlayer maps it, like 0, to a MediaView.
     */
    private static final int SMP_AND_EXOO = -1;
    private static final int ALL_SMP = 1;
    private static final int FAKE = 2;

    private ViewGroup container;
    private MediaPlayer player;
    private MediaCaption caption;

    /**
     * Read once in initView and passed to createPlayer; it is not consulted again after
     * construction.
     */
    private int playerSelectorMode;

    /**
     * Only the four-argument constructor sets these, before initView runs, so initView can forward
     * them to the player; every other constructor leaves them null and the setters are skipped.
     */
    String adUnitId;
    String assetId;
    String assetType;


    public MediaContainerView(Context context) {
        super(context);
        initView(null);
    }

    public MediaContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MediaContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public MediaContainerView(Context context, String adUnitId, String  assetId, String assetType) {
        super(context);
        this.adUnitId = adUnitId;
        this.assetId = assetId;
        this.assetType = assetType;
        initView(null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    /**
     * Order matters: the player must exist before the layout is inflated so its view can be added
     * to the container, and the caption is looked up last from the same inflated layout.
     */
    void initView(AttributeSet attrs) {
        //Careful here, this view has a mixture of players, exoplayer and smp.  Toggle this to switch
        if (attrs != null) {
            // Reads the selector with no default style attribute or resource, so only values set
            // directly on the view or through the theme apply.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.MediaContainerView, 0, 0);
            try {
                // When attrs is null this is skipped and the field stays 0, which createPlayer
                // treats like SMP_AND_EXOO.
                playerSelectorMode = a.getInt(R.styleable.MediaContainerView_mediaPlayerSelector,
                        SMP_AND_EXOO);
            } finally {
                // Recycling in finally returns the TypedArray even if getInt throws.
                a.recycle();
            }
        }

        player = createPlayer(attrs, playerSelectorMode);

        inflate(getContext(), R.layout.media_media_container_view, this);
        container = (ViewGroup)findViewById(R.id.media_container_container);
        // Either lookup may be null, for example an unmapped selector value gives no player, and
        // then nothing is added to the container.
        if (player != null && container != null) {
            container.addView(player.getView());
        }

        // An exception from any of the three setters is printed and swallowed, so initialization
        // still reaches the caption lookup.
        try {
            if (adUnitId != null) {
                getPlayer().setAdUnitId(adUnitId);
            }

            if (assetId != null) {
                getPlayer().setAssetId(assetId);
            }

            if (assetType != null) {
                getPlayer().setAssetType(assetType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caption comes from the inflated layout, not from the player; it is null if the
        // layout has no such id.
        caption = (MediaCaption)findViewById(R.id.media_caption);
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public MediaCaption getCaption() {
        return caption;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Chooses the player implementation; the shared preference check comes first, so it overrides
     * the XML selector entirely.
     */
    private MediaPlayer createPlayer(AttributeSet attrs, int playerSelectorMode) {
        MediaPlayer player;
        // With the SMP component enabled, even a selector of FAKE produces an
        // SMPMediaPlayerContainer.
        if (SharedPreferencesManager.hasSMPComponentEnabled()) {
            player = new SMPMediaPlayerContainer(getContext(), attrs);
        } else {
            switch (playerSelectorMode) {
                case SMP_AND_EXOO:
                case 0:
                    player = new MediaView(getContext());
                    break;
                case ALL_SMP:
                    player = new SMPMediaPlayerContainer(getContext(), attrs);
                    break;
                case FAKE:
                    player = new FakePlayer(getContext(), attrs);
                    break;
                // Any selector value outside the four cases yields no player, so getPlayer returns
                // null for this view.
                default:
                    player = null;
            }
        }
        return player;
    }
}
