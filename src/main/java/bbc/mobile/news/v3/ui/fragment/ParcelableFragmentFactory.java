package bbc.mobile.news.v3.ui.fragment;

import android.os.Parcelable;
import android.support.v4.app.Fragment;

/**
 * Implementation for creating a {@link Fragment}.
 */
public interface ParcelableFragmentFactory extends Parcelable {
    /**
     * @return An instance of {@link Fragment}.
     */
    Fragment createFragment();
}
