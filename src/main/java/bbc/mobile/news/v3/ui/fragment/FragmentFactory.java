package bbc.mobile.news.v3.ui.fragment;

import android.support.v4.app.Fragment;

import java.io.Serializable;

/**
 * Implementation for creating a {@link Fragment}.
 */
@Deprecated
public interface FragmentFactory extends Serializable {
    /**
     * @return An instance of {@link Fragment}.
     */
    Fragment createFragment();

    /**
     * @return The fragment tag to be used to create the fragment.
     */
    String getFragmentTag();
}
