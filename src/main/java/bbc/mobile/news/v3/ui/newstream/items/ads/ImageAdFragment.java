/*
 * Shows a still image ad. AdFragment handles the header, the index and impressions; this subclass
 * supplies the layout and, after the base setup, fills image_view from the ad's cached bitmap or
 * loads the image URL with Picasso. A nested parcelable factory holds the index and builds a new
 * fragment whose arguments come from createArguments.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamImageAd;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

import com.squareup.picasso.Picasso;

public class ImageAdFragment extends AdFragment
{
    private static final String TAG = ImageAdFragment.class.getSimpleName();

    @Override
    int getLayoutId()
    {
        return R.layout.newstream_image_ad_fragment;
    }

    /**
     * Left empty because an image ad has no playback to stop when "learn more" is tapped.
     */
    @Override
    void onAdTapped()
    {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        NewstreamAd ad = getAd();
        // If the provider returns null or a non-image ad for this index, the image view is left
        // empty.
        if( ad instanceof NewstreamImageAd)
        {
            NewstreamImageAd imageAd = (NewstreamImageAd) ad;
            ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
            // A cached ad uses its bitmap directly; otherwise Picasso loads the URL into the view.
            if (ad.isCached())
            {
                imageView.setImageBitmap(imageAd.getBitmap());
            } else
            {
                Picasso.with(getContext())
                        .load(imageAd.getImageUrl())
                        .into(imageView);
            }
        }
    }

    private static ImageAdFragment newInstance(final int index)
    {
        ImageAdFragment fragment = new ImageAdFragment();
        fragment.setArguments(createArguments(index));
        return fragment;
    }


    public static abstract class ImageAdFragmentFactory implements ParcelableFragmentFactory
    {
        /**
         * Returns the parcelable subclass, which stores only the index.
         */
        public static ImageAdFragmentFactory create(int index)
        {
            return new AutoValue_ImageAdFragment_ImageAdFragmentFactory(index);
        }

        @NonNull
        @Override
        public Fragment createFragment()
        {
            return newInstance(getIndex());
        }

        abstract int getIndex();

    }
}
