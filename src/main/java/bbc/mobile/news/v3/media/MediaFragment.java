/*
 * A fragment that acts as a media owner: it gets the controller from its activity, registers
 * itself with that controller while its view exists, and keeps a list of the item media it shows.
 * The controller's updateControls calls back into getUserVisibleHint, isVisible and
 * isMediaRegistered to decide on the mini player and delayed stops, and the fragment triggers
 * updateControls when its view is created or its visibility hint changes.
 */
package bbc.mobile.news.v3.media;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.ui.ListenableFragment;

import java.util.ArrayList;

/**
 * The root fragment containing the media instance. Provides access to the MediaController and any ItemMedia
 * to manage during the fragment lifecycle.
 */
public class MediaFragment extends ListenableFragment implements MediaClientOwner {

    private static final String TAG = MediaFragment.class.getSimpleName();

    /**
     * Null when the activity does not implement MediaControllerGetter, and then every controller
     * interaction in this fragment is skipped.
     */
    private MediaController.MediaControllerGetter controllerGetter;
    /**
     * Appended to by registerItemMedia, duplicates included, and never cleared by this class.
     */
    private final ArrayList<ItemMedia> itemMediaList = new ArrayList<>();
    private ItemContent itemContent;

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() instanceof MediaController.MediaControllerGetter) {
            controllerGetter = (MediaController.MediaControllerGetter)getActivity();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (controllerGetter != null) {
            MediaController mc = controllerGetter.getAppMediaController();
            if (mc != null) {
                // Registering as owner then updating lets the controller re-evaluate visibility
                // with this fragment included; removal happens in onDestroyView, so the owner is
                // registered only while the view exists.
                mc.addOwner(this);
                mc.updateControls();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (controllerGetter != null) {
            MediaController mc = controllerGetter.getAppMediaController();
            if (mc != null) {
                mc.removeOwner(this);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //A NullPointerException thrown by the super call is ignored
        try {
            super.setUserVisibleHint(isVisibleToUser);
        } catch (NullPointerException e) {

        }
        // Every visibility hint change re-runs updateControls, which may show the mini player or
        // schedule or cancel a delayed stop.
        if (controllerGetter != null) {
            MediaController mediaController = controllerGetter.getAppMediaController();
            if (mediaController != null) {
                mediaController.updateControls();
            }
        }
    }

    /**
     * Provides access to the media controller.
     * @return the media controller provided by the activity, or null.
     */
    @Override
    public MediaController getMediaController() {
        return controllerGetter != null ? controllerGetter.getAppMediaController() : null;
    }

    @Override
    public void registerItemMedia(final ItemMedia itemMedia) {
        BBCLog.d(TAG, String.format("Register item media %s", itemMedia.toString()));
        itemMediaList.add(itemMedia);
        if (getMediaController() != null) {
            getMediaController().addStateCallback();
        }
    }

    @Override
    public boolean isMediaRegistered(final ItemMedia itemMedia) {
        BBCLog.d(TAG, String.format("Is registered?  item media %s", itemMedia == null ? "null" : itemMedia.toString()));
        if (itemMedia != null) {
            for (int i = 0; i < itemMediaList.size(); i++) {
                if (itemMediaList.get(i).getExternalId() != null && itemMedia.getExternalId() != null &&
                        itemMediaList.get(i).getExternalId().equals(itemMedia.getExternalId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setItemContent(final ItemContent itemContent){
        this.itemContent = itemContent;
    }

    public ItemContent getItemContent(){
        return itemContent;
    }
}
