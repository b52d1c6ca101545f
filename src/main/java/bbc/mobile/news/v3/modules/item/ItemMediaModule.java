/*
 * Shows one item's media as a single adapter row, built either from a caller-given layout or from
 * a MediaContainerView, and sets up its player, caption and ad unit from the item. The constructor
 * ties the media to its content by parent id, and withTheme and withLayout return this so they can
 * be chained before createAdapter. On each bind, getView picks the ad unit, creates or reuses the
 * view, and finds the MediaContainer inside it. It then sets the player and caption, hides the
 * view when there is no network, and tags it in portrait.
 */
package bbc.mobile.news.v3.modules.item;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.actions.ActionCollection;
import bbc.mobile.news.v3.adapters.BBCBaseAdapter;
import bbc.mobile.news.v3.adapters.SingleViewAdapter;
import bbc.mobile.news.v3.common.provider.AdUnitProvider;
import bbc.mobile.news.v3.common.util.CommonNetworkUtil;
import bbc.mobile.news.v3.common.util.DeviceUtils;
import bbc.mobile.news.v3.common.util.InternalTypes;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.media.MediaClientOwner;
import bbc.mobile.news.v3.media.MediaContainer;
import bbc.mobile.news.v3.media.MediaContainerView;
import bbc.mobile.news.v3.media.MediaPlayer;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.modules.BaseModule;

public class ItemMediaModule extends BaseModule {

    private final ItemMedia itemMedia;
    private final ItemContent itemContent;
    private final MediaClientOwner mediaOwner;
    private final AdUnitProvider adUnitProvider;
    /**
     * -1 means no custom layout; getView checks for a value above zero, so 0 also falls back to
     * MediaContainerView.
     */
    private int layoutId = -1;
    private int themeId = R.style.AppTheme;

    public ItemMediaModule(ActionCollection mediaActions, ItemMedia itemMedia, ItemContent itemContent, MediaClientOwner mediaOwner, AdUnitProvider adUnitProvider) {
        super(mediaActions, "VideoModule");
        this.itemMedia = itemMedia;
        this.itemContent = itemContent;
        if (this.itemMedia != null) {
            // When itemMedia is present, itemContent must be non-null here, because its id is read
            // to set the parent.
            this.itemMedia.setParentId(this.itemContent.getId());
        }
        this.mediaOwner = mediaOwner;
        this.adUnitProvider = adUnitProvider;
    }

    /**
     * The theme is read only on the first getView, because the themed context is then cached, so
     * it must be set before the first bind.
     */
    public ItemMediaModule withTheme(int theme) {
        this.themeId = theme;
        return this;
    }

    public BBCBaseAdapter createAdapter() {
        return new ItemMediaAdapter(this.itemMedia);
    }

    /**
     * Any positive id makes getView inflate this layout, which must hold a view with id
     * media_media_view, since the code casts that view to MediaContainer.
     */
    public ItemMediaModule withLayout(int layoutId) {
        this.layoutId = layoutId;

        return this;
    }

    private class ItemMediaAdapter extends SingleViewAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * This is the only view type id, and it matches the value getItemViewType returns for
         * every position.
         */
        private final Integer[] viewTypes = new Integer[]{13};

        public ItemMediaAdapter(ItemMedia media) {
            super(media);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The context is wrapped once, from the first parent, and is reused for all later
            // binds.
            if (context == null) {
                context = new ContextThemeWrapper(parent.getContext(), themeId);
            }
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }

            String currentAdUnit = null;
            // An ad unit is looked up only in vendor mode or when the item allows ads; otherwise
            // null goes to both the new view and the player.
            if (SharedPreferencesManager.isVendorModeEnabled() || itemContent.getAllowAdvertising()) {
                currentAdUnit = adUnitProvider.getAdUnitId(DeviceUtils.isTablet(), itemContent);
            }


            if (ItemMediaModule.this.layoutId > 0) {
                if (convertView == null) {
                    convertView = inflater.inflate(layoutId, parent, false);
                }
                TextView layoutName = (TextView) convertView.findViewById(R.id.item_layout_name);
                if (layoutName != null) {
                    layoutName.setText(itemContent.getName());
                }
            } else {
                // A recycled MediaContainerView keeps the ad unit and stats ids it was built with;
                // only the player setters below refresh them.
                if (convertView == null) {
                    convertView = new MediaContainerView(context, currentAdUnit, itemContent.getIStatsAssetId(), itemContent.getIStatsPageType());
                }
            }
            MediaContainer mv;
            if (convertView instanceof MediaContainerView) {
                mv = (MediaContainer) convertView;
            } else {
                mv = (MediaContainer) convertView.findViewById(R.id.media_media_view);
            }

            MediaPlayer mediaPlayer = mv.getPlayer();
            // Media-format items hide the caption and mark the player as playing, while other
            // formats show the caption and mark it not playing.
            if (InternalTypes.isMediaFormat(itemContent.getFormat())) {
                mv.getCaption().setCaptionVisible(false);
                mediaPlayer.setPlaying(true);
            } else {
                mv.getCaption().setCaptionVisible(true);
                mediaPlayer.setPlaying(false);
            }
            if (ItemMediaModule.this.itemMedia != null) {
                mediaPlayer.setAdUnitId(currentAdUnit);
                mediaPlayer.setAssetId(itemContent.getIStatsAssetId());
                mediaPlayer.setAssetType(itemContent.getIStatsPageType());
                // The hero image is written into the shared itemMedia as its poster, so later
                // binds see it as already set.
                if (itemMedia.getPosterImage() == null && itemContent.getHeroImage() != null) {
                    itemMedia.setPosterImage(itemContent.getHeroImage());
                }
                mediaPlayer.setMediaOwner(mediaOwner);
                mediaPlayer.setItemMedia(itemMedia);
                mediaPlayer.setItemContent(itemContent);
                mv.getCaption().setCaption(itemMedia.getCaption());
            } else {
                // With no media, only the caption is cleared, and the player keeps whatever it was
                // given before.
                mv.getCaption().setCaption(null);
            }

            // Hide the media view when offline
            CommonNetworkUtil commonNetworkUtil = new CommonNetworkUtil(convertView.getContext());
            // Connectivity is checked on every bind, so visibility follows the network state at
            // the time the row is shown.
            if (!commonNetworkUtil.isConnected()) {
                mv.getView().setVisibility(View.GONE);
            } else {
                mv.getView().setVisibility(View.VISIBLE);
            }

            Resources resources = parent.getResources();
            // The PARALLAX tag is set only in portrait and is never removed here.
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mv.getView().setTag("PARALLAX");
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            return 13;
        }

        @Override
        public Integer[] getViewTypeIds() {
            return viewTypes;
        }
    }
}
