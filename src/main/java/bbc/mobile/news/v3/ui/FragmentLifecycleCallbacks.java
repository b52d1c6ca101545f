/*
 * Declares the listener contract that ListenableFragment drives: one method per fragment lifecycle
 * step or visibility change, each given the fragment that fired it and, for the state and view
 * steps, the Bundle or View involved.
 */
package bbc.mobile.news.v3.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public interface FragmentLifecycleCallbacks {
    void onFragmentAttached(Fragment fragment);

    void onFragmentSaveInstanceState(Fragment fragment, Bundle outState);

    void onFragmentViewCreated(Fragment fragment, View view, Bundle savedInstanceState);

    void onFragmentHiddenChanged(Fragment fragment, boolean hidden);

    void onFragmentCreated(Fragment fragment);

    /**
     * savedInstanceState is null when the fragment has no saved state to restore.
     */
    void onFragmentViewStateRestored(Fragment fragment, @Nullable Bundle savedInstanceState);

    void onFragmentUserVisibilityChanged(Fragment fragment, boolean isVisibleToUser);

    void onFragmentCreateView(Fragment fragment);

    void onFragmentStarted(Fragment fragment);

    void onFragmentResumed(Fragment fragment);

    void onFragmentPaused(Fragment fragment);

    void onFragmentStopped(Fragment fragment);

    void onFragmentViewDestroyed(Fragment fragment);

    void onFragmentDestroyed(Fragment fragment);

    void onFragmentDetached(Fragment fragment);
}
