/*
 * Chooses the parcelable fragment factory for an ad from its runtime type: image ads get an
 * ImageAdFragment factory and video ads get a VideoAdFragment factory, and either one carries only
 * the index.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamImageAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamVideoAd;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

public class AdFragmentFactory
{
    public static ParcelableFragmentFactory create(NewstreamAd newstreamAd, int index)
    {
        ParcelableFragmentFactory result;
        if (newstreamAd instanceof NewstreamImageAd)
        {
            result = ImageAdFragment.ImageAdFragmentFactory.create(index);
        }
        else if (newstreamAd instanceof NewstreamVideoAd)
        {
            result = VideoAdFragment.VideoAdFragmentFactory.create(index);
        }
        else
        {
            // Reached for any other NewstreamAd subtype and also for null, because instanceof is
            // false for null.
            throw new IllegalArgumentException("Unexpected ad format");
        }
        return result;
    }
}
